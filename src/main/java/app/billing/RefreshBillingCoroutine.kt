package app.billing

import com.altanex.ui.base.settings.CommonSettingViewModel

internal object RefreshBillingCoroutine {
    suspend fun refreshBilling(vm: CommonSettingViewModel) {
        val dataStore = vm.datastore.preferences
        // This only stores true under purchasedKey. hidden changes only when loadSettings reads it
        // again.
        dataStore.save(dataStore.purchasedKey, true)
    }
}
