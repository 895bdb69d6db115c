package navigation

import androidx.lifecycle.LifecycleEventObserver
import androidx.navigation.NavBackStackEntry

// Stand-in for the private state of androidx.navigation.fragment.FragmentNavigator that
// DispatchLambda kind 2 and ViewActionLambda kind 3 read: pendingOps = its pending fragment
// operations (pairs of fragment tag and flag), fragmentViewObserver = its view-lifecycle observer
// factory.
class FragmentNavigatorState {
    @JvmField
    val pendingOps: MutableList<Any?> = mutableListOf()

    @JvmField
    val fragmentViewObserver: (NavBackStackEntry) -> LifecycleEventObserver = { entry -> FragmentViewObserver(this, entry) }
}
