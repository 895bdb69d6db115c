/*
 * Handles report dialog and view-mode events through one function object whose kind, fixed at
 * construction, picks the branch run on each call. In the dialog branch, the Ok button is another
 * AdDialogAction of kind 1, so confirming sets watchAdConfirmed. The view-mode branch stores the
 * chosen index and rebuilds the schedule rows.
 */
package app.report

import android.content.DialogInterface
import app.dialogs.CancelAction
import app.dialogs.DialogClickListener
import app.navigation.PdfExportScreen
import alertdialog.AlertDialogScope
import com.altanex.feature.presentation.page.report.ReportViewModel

/**
 * kind 0 opens PDF export, 1 sets watchAdConfirmed, 2 fills the dialog text and buttons, and any
 * other kind switches between yearly and monthly views.
 */
class AdDialogAction(private val viewModel: ReportViewModel, private val kind: Int): (Any?) -> Unit {
    override fun invoke(it: Any?) {
        when (kind) {
            0 -> {
                // A non-Boolean argument throws ClassCastException here.
                it as Boolean
                viewModel.navigator.send(PdfExportScreen)
            }
            1 -> {
                it as DialogInterface
                viewModel.watchAdConfirmed.value = true
            }
            2 -> {
                val builder = it as AlertDialogScope
                val params = builder.content
                params.title = "Thank you!"
                params.message = "Could you please watch an video ads to open PDF screen with Export feature??"
                val cancelListener = DialogClickListener(0, CancelAction)
                // The positive button is labeled Cancel and the negative one Ok, so Ok is the
                // button that confirms.
                params.positiveText = "Cancel"
                params.positiveListener = cancelListener
                val okAction = AdDialogAction(viewModel, 1)
                val okListener = DialogClickListener(1, okAction)
                params.negativeText = "Ok"
                params.negativeListener = okListener
            }
            else -> {
                val index = (it as Number).toInt()
                // Index 0 selects the yearly view; any other index, such as 1, selects the monthly
                // view.
                viewModel.isYearlyView = (index == 0)

                viewModel.selectedIndex.value = index
                viewModel.scheduleRows.value = viewModel.buildDisplayRows()
            }
        }
    }
}
