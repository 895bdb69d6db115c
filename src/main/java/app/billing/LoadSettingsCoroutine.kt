package app.billing

import com.altanex.ui.base.settings.CommonSettingViewModel

internal object LoadSettingsCoroutine {
    suspend fun loadSettings(vm: CommonSettingViewModel) {
        // Publishes the stored purchase flag to hidden (the purchase rows hide when it is true).
        vm.hidden.value = vm.datastore.preferences.isPremiumUser()
    }
}
