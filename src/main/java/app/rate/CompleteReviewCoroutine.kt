/*
 * Stores the review-completed flag and logs it, then runs onDone only after the store write
 * returns.
 */
package app.rate

import com.altanex.ui.helper.rate.RateViewModel

suspend fun CompleteReviewCoroutine(model: RateViewModel, onDone: () -> Unit) {
    val store = model.rateRepository.store
    val dataStore = store.dataStore
    store.setReviewCompleted(dataStore, true)

    model.logMessage("showInAppReviewUI", "Review complete")
    onDone()
}
