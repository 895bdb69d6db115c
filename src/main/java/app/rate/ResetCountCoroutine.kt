package app.rate

import com.altanex.ui.helper.rate.RateViewModel

/**
 * Resets unconditionally, unlike the variants that check rateState.flagged first.
 */
suspend fun ResetCountCoroutine(model: RateViewModel) {
    model.rateRepository.preferences.resetCount(model.rateState.key, model.rateState.threshold)
}
