/*
 * Resets the rate counter for the current key without checking the flagged state.
 */
package app.rate

import com.altanex.ui.helper.rate.RateViewModel

suspend fun ResetCountCoroutine(model: RateViewModel) {
    model.rateRepository.store.resetCount(model.rateState.key, model.rateState.threshold)
}
