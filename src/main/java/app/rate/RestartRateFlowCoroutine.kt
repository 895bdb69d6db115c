package app.rate

import android.app.Activity
import bindings.ReviewMode
import com.altanex.ui.helper.rate.RateViewModel
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.android.play.core.review.testing.FakeReviewManager

/**
 * "RATE NOW!": starts the in-app review flow straight away (the count was checked when the dialog
 * was shown); when it ends, onLater continues what the caller was doing.
 */
suspend fun RestartRateFlowCoroutine(activity: Activity, model: RateViewModel, onRate: () -> Unit, onLater: () -> Unit) {
    val context = activity.applicationContext
    val manager: ReviewManager = if (ReviewMode.isReviewTestMode(activity)) {
        FakeReviewManager(context)
    } else {
        ReviewManagerFactory.create(context)
    }
    manager.requestReviewFlow().addOnCompleteListener(ReviewCompleteListener(manager, activity, model, onLater, 0))
}
