package appinfo

import javax.inject.Inject

/**
 * Session-wide app information given to CommonSettingViewModel (the DI's SessionProvider).
 */
class AppInfo @Inject constructor()
