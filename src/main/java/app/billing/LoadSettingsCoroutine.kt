package app.billing

import com.altanex.ui.base.settings.CommonSettingViewModel

internal object LoadSettingsCoroutine {
    suspend fun loadSettings(vm: CommonSettingViewModel) {
        // This suspends until the stored flag is read, then publishes it to flagState.
        vm.flagState.value = vm.repository.dataStore.readFlag()
    }
}
