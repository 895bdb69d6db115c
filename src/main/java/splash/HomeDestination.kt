package splash

/** Splash → Home (the splash is popped off the back stack). */
object HomeDestination
