package destinations

/** Bottom bar tab 2: Settings. */
object SecondTabDestination
