/*
 * Receives the outcome of a rewarded-ad load issued by RewardedAdManager.loadAd and writes it
 * back. Success stores the ad in rewardedAd and failure nulls the field. When loads overlap,
 * whichever callback arrives last decides the field.
 */
package app.ads;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

/** Caches a successfully loaded rewarded ad (or clears it on failure) in its manager. */
public final class RewardedLoadListener extends RewardedAdLoadCallback {
    public final RewardedAdManager manager;
    public RewardedLoadListener(RewardedAdManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAdLoaded(@NonNull RewardedAd ad) {
        Log.d(manager.tag, "Ad Loaded");
        manager.rewardedAd = ad;
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError error) {
        Log.d(manager.tag, "Ad Failed to Load");
        manager.rewardedAd = null;
    }
}
