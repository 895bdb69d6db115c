/*
 * Sets the activity's bottom bar to GONE when hidden is true, otherwise VISIBLE; viewBottomBar
 * must already be assigned.
 */
package app.main

import android.view.View

class HideBottomBarAction(
    private val activity: BaseMainActivity,
    private val hidden: Boolean
) : () -> Unit {

    override fun invoke() {
        val bottomBar = activity.viewBottomBar
        bottomBar.visibility = if (hidden) View.GONE else View.VISIBLE
    }
}
