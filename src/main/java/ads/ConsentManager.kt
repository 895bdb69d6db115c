package ads

/**
 * The singleton the DI builds after reading the consent information (SwitchingProvider case 8). SplashFragment
 * injects it as `app.app.ads.AdsManager`. No member of it is called.
 */
class ConsentManager
