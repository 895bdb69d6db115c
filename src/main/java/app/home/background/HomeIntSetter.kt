package app.home.background

import com.altanex.feature.presentation.page.home.HomeViewModel

/**
 * Pushes a selected index into the home view model. Kind 0 updates the
 * primary index and the flag telling whether the first entry is selected;
 * any other kind updates the secondary index.
 */
class HomeIntSetter(private val viewModel: HomeViewModel, private val kind: Int) : Function1<Int, Unit> {
    private fun updateState(state: Int) {
        when (kind) {
            0 -> {
                viewModel.extraPayTypeIndex.value = state
                // The flag is true only for index 0. For example, 0 gives true and 3 gives false.
                viewModel.extraEveryPeriod = state == 0
            }

            else -> viewModel.payOption.value = state
        }
    }

    /**
     * Lets the setter be passed wherever an (Int) -> Unit callback is expected.
     */
    override fun invoke(state: Int) {
        updateState(state)
    }
}
