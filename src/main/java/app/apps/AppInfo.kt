package app.apps

/**
 * One entry of the other-apps list: icon and title are shown (item_more_app), packageName picks
 * the store page.
 */
data class AppInfo(
    @JvmField val icon: Int,
    @JvmField val title: String,
    @JvmField val packageName: String
)
