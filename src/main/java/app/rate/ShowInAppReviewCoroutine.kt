/*
 * Decides whether to launch the Play in-app review by comparing the stored count for the current
 * key with the threshold. Only once the threshold is reached is the prompt marked shown and a
 * review flow requested, and ReviewCompleteListener handles its completion.
 */
package app.rate

import android.app.Activity
import bindings.ReviewMode
import com.altanex.ui.helper.rate.RateViewModel
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.android.play.core.review.testing.FakeReviewManager

suspend fun ShowInAppReviewCoroutine(activity: Activity, model: RateViewModel, onShow: () -> Unit, onSkip: () -> Unit) {
    // The fallback name is used only in the log line.
    val source = model.rateState.key ?: "Count_App_Launching"
    val count = model.rateRepository.store.getCount(model.rateState.key)

    model.logMessage("ShowInAppReviewUI", "$source count:$count")

    // With threshold 5, a count of 4 calls onSkip, while a count of 5 or more shows the prompt.
    if (count < model.rateState.threshold) {
        onSkip()
    } else {
        onShow()
        // Setting this stops RateFlowCoroutine from starting another prompt.
        model.canShowRate = true
        model.rateRepository.markRateShown(model.rateState.key)
        val manager: ReviewManager
        // Test mode uses Play's fake review manager; otherwise the real one for the app context.
        if (ReviewMode.isReviewTestMode(activity)) {
            manager = FakeReviewManager(activity.applicationContext)
        } else {
            val applicationContext = activity.applicationContext
            val context = applicationContext.applicationContext ?: applicationContext
            manager = ReviewManagerFactory.create(context)
        }
        val task = manager.requestReviewFlow()

        task.addOnCompleteListener(ReviewCompleteListener(manager, activity, model, onSkip, 0))
    }
}
