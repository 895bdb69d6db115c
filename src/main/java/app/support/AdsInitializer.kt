package app.support

import app.ads.AdFlags
import com.google.android.gms.ads.MobileAds
import com.zalvivan.app.App

/**
 * Launched once from App.onCreate. Reads the stored purchase flag; a purchase turns every ad manager off.
 */
suspend fun AdsInitializer(app: App) {
    val repository = app.datastoreRepository
    val result = repository.preferences.isPremiumUser()
    // The ads SDK is initialised only when ads are not disabled. Otherwise AdFlags.adsDisabled
    // is set.
    if (!result) {
        MobileAds.initialize(app.applicationContext)
    } else {
        AdFlags.adsDisabled = true
    }
}
