package app.billing

import app.apps.AppInfo
import app.store.openAppInStore

/**
 * Handles clicks on an entry of the other-apps list.
 */
internal class AppInfoClickHandler(private val fragment: CommonSettingsFragment) :
    Function2<Int, AppInfo, Unit> {
    /**
     * position is ignored, and only the package name picks the store page.
     */
    override fun invoke(position: Int, appInfo: AppInfo) {
        openAppInStore(fragment.requireActivity(), appInfo.packageName)
    }
}
