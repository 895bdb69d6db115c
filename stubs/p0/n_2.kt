package p0

import androidx.navigation.NavBackStackEntry

// Stand-in for the private state of androidx.navigation.fragment.FragmentNavigator that
// DispatchLambda kind 2 and ViewActionLambda kind 3 read: g = its pending fragment operations
// (pairs of fragment tag and flag), i = its view-lifecycle observer factory.
class n_2 {
    @JvmField
    val g: MutableList<Any?> = mutableListOf()

    @JvmField
    val i: (NavBackStackEntry) -> Any? = { entry -> k_2(this, entry) }
}
