/*
 * Custom dialog path: once the stored count reaches the threshold, the prompt is marked shown and
 * an alert filled by RateDialogClickHandler kind 1 is shown; below it onSkip runs.
 */
package app.rate

import android.app.Activity
import com.altanex.ui.helper.rate.RateViewModel
import app.dialogs.AlertDialogHelper

suspend fun ShowRateDialogCoroutine(activity: Activity, model: RateViewModel, onShow: () -> Unit, onSkip: () -> Unit) {
    val source = model.rateState.key ?: "Count_App_Launching"
    val count = model.rateRepository.store.getCount(model.rateState.key)
    model.rateRepository.store.isEligible()

    model.logMessage("showRateDialog", "$source count:$count")

    if (count < model.rateState.threshold) {
        onSkip()
    } else {
        onShow()
        // Set before the dialog appears so that RateFlowCoroutine will not start a second prompt.
        model.canShowRate = true
        model.rateRepository.markRateShown(model.rateState.key)
        AlertDialogHelper.alertDialog(activity, RateDialogClickHandler(model, activity, onShow, onSkip, 1)).show()
    }
}
