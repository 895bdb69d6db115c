package app.billing

import com.altanex.ui.base.settings.CommonSettingViewModel

internal object RefreshBillingCoroutine {
    suspend fun refreshBilling(vm: CommonSettingViewModel) {
        val dataStore = vm.repository.dataStore
        // This only stores true under flagKey. flagState changes only when loadSettings reads it
        // again.
        dataStore.saveValue(dataStore.flagKey, true)
    }
}
