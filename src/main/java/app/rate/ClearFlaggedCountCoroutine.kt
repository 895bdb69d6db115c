/*
 * Resets the rate counter for the current key only when the rate state is flagged.
 */
package app.rate

import com.altanex.ui.helper.rate.RateViewModel

suspend fun ClearFlaggedCountCoroutine(model: RateViewModel) {
    if (model.rateState.flagged) {
        model.rateRepository.store.resetCount(model.rateState.key, model.rateState.threshold)
    }
}
