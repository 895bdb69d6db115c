package app.rate

import android.app.Activity
import androidx.lifecycle.viewModelScope
import com.altanex.ui.helper.rate.RateViewModel
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import kotlinx.coroutines.launch

/**
 * Kind 0 receives requestReviewFlow's result: on success the review flow is launched, otherwise
 * the prompt ends with onDone. Kind 1 receives launchReviewFlow's end: the review is stored as
 * completed and onDone runs. Either way the prompt is over (canShowRate false).
 */
class ReviewCompleteListener<T>(
    private val manager: ReviewManager,
    private val activity: Activity,
    private val viewModel: RateViewModel,
    private val onDone: () -> Unit,
    private val kind: Int
) : OnCompleteListener<T> {
    override fun onComplete(task: Task<T>) {
        if (kind == 0 && task.isSuccessful) {
            manager.launchReviewFlow(activity, task.result as ReviewInfo)
                .addOnCompleteListener(ReviewCompleteListener(manager, activity, viewModel, onDone, 1))
            return
        }
        viewModel.canShowRate = false
        if (kind == 0) {
            viewModel.logMessage("ShowInAppReviewUI", "Review flow unavailable: ${task.exception}")
            onDone()
        } else {
            viewModel.viewModelScope.launch {
                CompleteReviewCoroutine(viewModel, onDone)
            }
        }
    }
}
