/*
 * Raises the global AdFlags.bannerSuppressed flag; repeated calls keep it true.
 */
package app.home.background

import app.ads.AdFlags

object SetFlagAction : () -> Unit {
    override fun invoke() {
        AdFlags.bannerSuppressed = true
    }
}
