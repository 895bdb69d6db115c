package bindings

import android.app.Activity

object ReviewMode {
    /**
     * True when the app was not installed by the Play Store, where the real in-app review cannot
     * run; the rate flow then uses Play's FakeReviewManager.
     */
    @JvmStatic
    @Suppress("DEPRECATION")
    fun isReviewTestMode(activity: Activity): Boolean {
        val installer = try {
            activity.packageManager.getInstallerPackageName(activity.packageName)
        } catch (e: IllegalArgumentException) {
            null
        }
        return installer != "com.android.vending"
    }
}
