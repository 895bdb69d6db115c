package app.app.ads

/** SplashFragment's name for the consent singleton the DI provides (consentProvider). */
typealias AdsManager = ads.ConsentManager
