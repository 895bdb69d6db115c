package p0

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavBackStackEntry

// Stand-in for FragmentNavigator's private view-lifecycle observer of one back-stack entry
// (built by ViewActionLambda kind 3); the stand-in navigator has no state to update, so it only
// observes.
class k_2(
    @JvmField val navigator: n_2,
    @JvmField val entry: NavBackStackEntry,
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
    }
}
