/*
 * Collects the activity's window layout updates into a FoldLayoutCollector with argument 1; it
 * suspends until cancelled.
 */
package app.main

import app.core.FoldLayoutCollector

class WindowLayoutCollector(
    private val activity: BaseMainActivity
) {
    suspend fun collect() {
        activity.windowInfoTracker
            .windowLayoutInfo(activity)
            .collect(
                FoldLayoutCollector(activity, 1)
            )
    }
}
