package ads

import android.app.Activity

// Stand-in for an unidentified helper that ViewActionLambda kind 5 asks about the activity
// before it moves the app-bar ad container; a non-null answer lets the move happen. The stand-in
// answers the activity itself.
object AdPositionCheck {
    @JvmStatic
    fun check(activity: Activity): Any? = activity
}
