package app.billing

import com.altanex.ui.base.settings.CommonSettingViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Launched by CommonSettingViewModel's constructor as a coroutine block.
 */
internal class LoadSettingsCoroutine(private val vm: CommonSettingViewModel, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        loadSettings(vm)
    }

    suspend fun loadSettings(vm: CommonSettingViewModel) {
        // Publishes the stored purchase flag to hidden (the purchase rows hide when it is true).
        vm.hidden.value = vm.datastore.preferences.isPremiumUser()
    }
}
