/*
 * Handles a billing status by logging its name and clearing the loading flag. For statuses at
 * ordinals 2 or 4 it also posts purchase success, saves the purchased key and turns ads off.
 */
package app.billing

import app.ads.AdFlags as AdsConfig
import com.altanex.ui.base.settings.CommonSettingViewModel
import model.BillingStatus

class BillingStatusHandler(
    private val viewModel: CommonSettingViewModel,
    private val status: BillingStatus
) {
    suspend fun run() {
        viewModel.logMessage("BillingStatus", status.name)
        // Cleared for every status, including the ones that unlock nothing.
        viewModel.loading.value = false

        // only the statuses at ordinals 2 and 4 unlock the ad-free state
        val adsDisabled = when (status.ordinal) {
            2 -> true
            4 -> true
            else -> false
        }

        if (adsDisabled) {
            viewModel.purchaseSuccess.postValue(true)
            val preferences = viewModel.datastore.preferences
            preferences.save(preferences.purchasedKey, true)
            AdsConfig.adsDisabled = true
        }
    }
}
