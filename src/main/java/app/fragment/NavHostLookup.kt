package app.fragment

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.main.BaseFragment

/**
 * Finds the screen on show: the fragment the navigation host (inside the bottom-navigation
 * fragment) currently displays.
 */
object NavHostLookup {
    @JvmStatic
    fun getCurrentFragment(activity: FragmentActivity): BaseFragment<*, *>? {
        val host = findNavHost(activity.supportFragmentManager) ?: return null
        val children = host.childFragmentManager
        return (children.primaryNavigationFragment ?: children.fragments.lastOrNull()) as? BaseFragment<*, *>
    }

    /** The navigation host's controller, or null before the host exists. */
    @JvmStatic
    fun getNavController(activity: FragmentActivity): NavController? =
        findNavHost(activity.supportFragmentManager)?.navController

    private fun findNavHost(manager: FragmentManager): NavHostFragment? {
        for (fragment in manager.fragments) {
            if (fragment is NavHostFragment) return fragment
            if (fragment.isAdded) {
                findNavHost(fragment.childFragmentManager)?.let { return it }
            }
        }
        return null
    }
}
