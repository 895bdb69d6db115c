/*
 * Runs WindowLayoutCollector each time the activity reaches STARTED and cancels it when it stops;
 * collect suspends until the lifecycle is destroyed.
 */
package app.main

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

class LifecycleStartedCollector(private val activity: BaseMainActivity) {

    suspend fun collect() {
        activity
            .lifecycle
            .repeatOnLifecycle(
                Lifecycle.State.STARTED
            ) {
                WindowLayoutCollector(activity).collect()
            }
    }
}
