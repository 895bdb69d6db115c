/*
 * Decides whether export needs an ad: premium users get exportUnlocked set at once, while others
 * see a dialog filled by AdDialogAction kind 2, whose Ok button sets watchAdConfirmed.
 */
package app.report

import android.content.Context
import app.dialogs.AlertDialogHelper
import com.altanex.feature.presentation.page.report.ReportViewModel
import kotlinx.coroutines.CoroutineScope

class ReportAdCoroutine(private val viewModel: ReportViewModel, private val context: Context
): suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val isPro = viewModel.datastoreRepository.preferences.isPremiumUser()

        if (isPro) {
            viewModel.exportUnlocked.value = true
        } else {
            val action = AdDialogAction(viewModel, 2)
            AlertDialogHelper.alertDialog(context, action).show()
        }
    }
}
