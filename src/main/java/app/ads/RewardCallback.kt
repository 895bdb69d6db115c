/*
 * A reward callback that ignores the reward item it receives.
 */
package app.ads

import com.google.android.gms.ads.rewarded.RewardItem

object RewardCallback : (@kotlin.jvm.JvmSuppressWildcards RewardItem) -> Unit {
    override fun invoke(item: RewardItem) {
        Unit
    }
}
