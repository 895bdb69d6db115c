package app.ads

/**
 * The ad unit ids of the app, one per ad kind (placeholders: the real ids are not part of this tree). One
 * singleton (adConfigProvider) is handed to every ad manager.
 */
class AdConfigProvider {
    val bannerAdUnitId = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX"
    val interstitialAdUnitId = "YOUR_INTERSTITIAL_AD_UNIT_ID"
    val rewardedAdUnitId = "YOUR_REWARDED_AD_UNIT_ID"
    val appOpenAdUnitId = "YOUR_APP_OPEN_AD_UNIT_ID"
}
