package app.report

import android.content.Context
import app.dialogs.AlertDialogHelper
import com.altanex.feature.presentation.page.report.ReportViewModel
import kotlinx.coroutines.CoroutineScope

class ReportAdCoroutine(private val viewModel: ReportViewModel, private val context: Context
): suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val g = viewModel
        // Premium users get export unlocked directly. Everyone else sees a dialog that asks them
        // to watch an ad first.
        val isPro = g.datastoreRepository.preferences.isPremiumUser()

        if (isPro) {
            g.monthlyChartState.value = true
        } else {
            val action = AdDialogAction(g, 2)
            AlertDialogHelper.alertDialog(context, action).show()
        }
    }
}
