package settings

import com.altanex.ui.base.settings.CommonSettingViewModel
import model.SettingItem

// Stores the changed settings entry in the settings view model's preferences.
suspend fun updateSetting(vm: CommonSettingViewModel, item: SettingItem) {
    vm.datastore.preferences.save(item.key, item.enabled)
}
