package a2

import android.app.Activity

// Stand-in for an unidentified shrunk helper that ViewActionLambda kind 5 asks about the activity
// before it moves the app-bar ad container; a non-null answer lets the move happen. The stand-in
// answers the activity itself.
object c_2 {
    @JvmStatic
    fun f(activity: Activity): Any? = activity
}
