package app.navigation.fragment

import androidx.fragment.app.viewModels
import androidx.navigation.Navigation
import app.main.BaseFragment
import com.altanex.feature.R
import com.altanex.feature.databinding.BottomNavigationBinding
import com.altanex.feature.presentation.page.navigation.NavigationViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class NavigationFragment: BaseFragment<BottomNavigationBinding, NavigationViewModel>(BottomNavigationInflater) {
    private val navigationViewModel: NavigationViewModel by viewModels()
    override fun bindViewModel(
        binding: BottomNavigationBinding,
        viewModel: NavigationViewModel
    ) {
        binding.viewModel = navigationViewModel
        // findNavController throws if nav_host_fragment has no nav controller, so the host must
        // already be set up in the activity.
        navigationViewModel.navController = Navigation.findNavController(requireActivity(), R.id.nav_host_fragment)
    }

    override fun createViewModel(): NavigationViewModel {
        // Returns the same instance bound above, so binding and base class share one view model.
        return navigationViewModel
    }
}
