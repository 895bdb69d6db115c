package navigation

import androidx.core.os.bundleOf
import androidx.navigation.NavOptions
import app.navigation.PdfExportScreen
import app.rating.RateResult
import app.route.Route
import com.altanex.feature.presentation.page.navigation.NavigationViewModel
import com.zalvivan.app.R
import destinations.FirstTabDestination
import destinations.SecondTabDestination
import kotlin.coroutines.Continuation
import splash.HomeDestination

/**
 * Turns one navigator destination into a call on the NavigationViewModel's NavController. Result
 * and Report get the report under the argument key "report".
 */
class NavigationTransform(
    private val viewModel: NavigationViewModel,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (Any) -> Unit {
    override suspend fun invoke(destination: Any) {
        val controller = viewModel.navController ?: return
        // Tabs keep Home at the bottom of the stack and never stack a screen on itself.
        val tabOptions = NavOptions.Builder()
            .setLaunchSingleTop(true)
            .setPopUpTo(R.id.homeFragment, false)
            .build()
        when (destination) {
            is HomeDestination -> controller.navigate(
                R.id.homeFragment, null,
                NavOptions.Builder().setPopUpTo(R.id.splashFragment, true).build()
            )
            is RateResult -> controller.navigate(R.id.resultFragment, bundleOf("report" to destination.report))
            is ReportDestination -> controller.navigate(R.id.reportFragment, bundleOf("report" to destination.report))
            is PdfExportScreen -> controller.navigate(R.id.pdfExportFragment)
            is NavigateBack -> controller.popBackStack()
            is FirstTabDestination, is Route -> controller.navigate(R.id.homeFragment, null, tabOptions)
            is SecondTabDestination -> controller.navigate(R.id.settingsFragment, null, tabOptions)
        }
    }
}
