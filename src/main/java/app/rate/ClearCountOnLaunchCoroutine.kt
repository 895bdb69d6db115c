/*
 * Resets the rate counter for the current key, but only when the state is flagged.
 */
package app.rate

import com.altanex.ui.helper.rate.RateViewModel

suspend fun ClearCountOnLaunchCoroutine(model: RateViewModel) {
    if (model.rateState.flagged) {
        model.rateRepository.store.resetCount(model.rateState.key, model.rateState.threshold)
    }
}
