package destinations

/** Bottom bar tab 1: Home. */
object FirstTabDestination
