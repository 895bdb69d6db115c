package navigation

/** Back to the previous screen (pops the navigation back stack). */
object NavigateBack
