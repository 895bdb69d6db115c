package app.navigation.fragment

import androidx.fragment.app.viewModels
import androidx.navigation.fragment.NavHostFragment
import app.binding.NavigationBindingBase as BottomNavigationBinding
import app.main.BaseFragment
import app.main.BaseMainActivity
import com.altanex.feature.R
import com.altanex.feature.presentation.page.navigation.NavigationViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class NavigationFragment: BaseFragment<BottomNavigationBinding, NavigationViewModel>(BottomNavigationInflater) {
    private val navigationViewModel: NavigationViewModel by viewModels()
    override fun bindViewModel(
        binding: BottomNavigationBinding,
        viewModel: NavigationViewModel
    ) {
        binding.setViewModel(navigationViewModel)
        // The tab row is the bottom bar the screens show and hide (SHOW_BOTTOM_BAR) and the
        // keyboard hides on Home.
        (activity as? BaseMainActivity)?.viewBottomBar = binding.root.findViewById(R.id.bottomTabs)
        // The navigation host is this fragment's child (declared in its layout); its controller
        // exists once the host is created, which happens while this view is inflated.
        val navController = (childFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        navigationViewModel.navController = navController
        // The tab flags follow the screen on show, also when back returns to a tab.
        navController.addOnDestinationChangedListener { _, destination, _ ->
            when (destination.id) {
                R.id.homeFragment -> navigationViewModel.selectTab(0)
                R.id.settingsFragment -> navigationViewModel.selectTab(1)
            }
        }
    }

    override fun createViewModel(): NavigationViewModel {
        // Returns the same instance bound above, so binding and base class share one view model.
        return navigationViewModel
    }
}
