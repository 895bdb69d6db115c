package navigation

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavBackStackEntry

// Stand-in for FragmentNavigator's private view-lifecycle observer of one back-stack entry
// (built by ViewActionLambda kind 3); the stand-in navigator has no state to update, so it only
// observes.
class FragmentViewObserver(
    @JvmField val navigator: FragmentNavigatorState,
    @JvmField val entry: NavBackStackEntry,
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
    }
}
