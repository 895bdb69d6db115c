package app.core

import androidx.core.os.bundleOf
import androidx.window.layout.FoldingFeature
import androidx.window.layout.WindowLayoutInfo
import app.main.BaseMainActivity
import kotlinx.coroutines.flow.FlowCollector

// Mode 0 unwraps DataStore states for the downstream collector; any other mode
// reports the fold posture of the window to the activity's fragments.
class FoldLayoutCollector(
    val target: Any,
    val mode: Int,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> {
                val downstream = target as FlowCollector<Any?>
                // Read-failure and final states rethrow their cause, so the collecting coroutine
                // fails; only a Data state passes its value downstream.
                when (val state = value as StoreState) {
                    is ReadException -> throw state.cause
                    is Final -> throw state.cause
                    is UnInitialized -> error("This is a bug in DataStore. Please file a bug at: " +
                            "https://issuetracker.google.com/issues/new?component=907884&template=1466542")
                    is Data -> {
                        downstream.emit(state.value)
                    }
                }
            }
            else -> {
                val layoutInfo = value as WindowLayoutInfo
                val activity = target as BaseMainActivity
                // An empty feature list means the window reports no fold, so fragments receive
                // nothing.
                if (layoutInfo.displayFeatures.isNotEmpty()) {
                    // Only the first display feature is read, and it must be a FoldingFeature or
                    // the cast throws.
                    val fold = (layoutInfo.displayFeatures[0] as FoldingFeature).state
                    when {
                        // Both postures are sent under the one key "FOLD_FLAT": true when flat,
                        // false when half-opened.
                        fold == FoldingFeature.State.FLAT -> {
                            activity.supportFragmentManager.setFragmentResult("FOLD_FLAT", bundleOf("FOLD_FLAT" to true))
                        }
                        fold == FoldingFeature.State.HALF_OPENED -> {
                            activity.supportFragmentManager.setFragmentResult("FOLD_FLAT", bundleOf("FOLD_FLAT" to false))
                        }
                    }
                }
            }
        }
    }
}
