/*
 * Starts the rate prompt: store eligibility picks the in-app review path or the custom dialog.
 * Either path runs only while canShowRate is false, and the show coroutines set it to true.
 */
package app.rate

import android.app.Activity
import androidx.lifecycle.viewModelScope
import com.altanex.ui.helper.rate.RateViewModel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

suspend fun RateFlowCoroutine(activity: Activity, model: RateViewModel, onShow: () -> Unit, onSkip: () -> Unit) {
    val useRealRate = model.rateRepository.store.isEligible()

    if (useRealRate) {
        if (!model.canShowRate) {
            // runBlocking lets the count reset finish before the display coroutine is launched and
            // reads the count.
            runBlocking {
                ClearCountOnLaunchCoroutine(model)
            }
            model.viewModelScope.launch {
                ShowInAppReviewCoroutine(activity, model, onShow, onSkip)
            }
        }
    } else {
        if (!model.canShowRate) {
            runBlocking {
                ClearFlaggedCountCoroutine(model)
            }
            model.viewModelScope.launch {
                ShowRateDialogCoroutine(activity, model, onShow, onSkip)
            }
        }
    }
}
