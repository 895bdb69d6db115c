/*
 * Runs suspend actions one after another, first collecting them into a local list via
 * filterIntoList inside updater.update, so a failing action never stops later ones; the errors are
 * merged into one throwable thrown after the loop.
 */
package app.dispatch

import android.view.View
import app.core.DataUpdater
import app.core.filterIntoList

class ParallelActionRunner {

    // Runs every collected action; the first failure is rethrown with later ones suppressed.
    suspend fun runAll(
        actions: List<suspend () -> Unit>,
        updater: DataUpdater,
    ) {
        // Filled inside the update block; the loop runs only what ends up here.
        val pending: MutableList<suspend () -> Unit> = mutableListOf()
        @Suppress("UNCHECKED_CAST")
        updater.update {
            filterIntoList(
                source = actions,
                target = pending as MutableList<Any?>,
                initial = it,
            )
        }

        var firstFailure: Throwable? = null

        for (action in pending) {
            try {
                action()
            } catch (t: Throwable) {
                if (firstFailure == null) {
                    firstFailure = t
                } else {
                    firstFailure!!.addSuppressed(t)
                }
            }
        }

        firstFailure?.let { throw it }
    }

    fun handleView(view: View): Boolean {
        throw NullPointerException()
    }

    fun rethrow(error: Throwable): Nothing {
        throw error
    }
}
