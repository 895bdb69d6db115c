/*
 * Receives the result of an interstitial load started by InterstitialAdManager.loadAd. Success
 * stores the ad in the manager's interstitialAd field and failure sets it to null. As a result,
 * showAd later finds either a ready ad or none, and reloads when it finds none.
 */
package app.ads;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/** Caches a successfully loaded interstitial (or clears it on failure) in its manager. */
public final class InterstitialLoadListener extends InterstitialAdLoadCallback {
    public final InterstitialAdManager manager;
    public InterstitialLoadListener(InterstitialAdManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAdLoaded(@NonNull InterstitialAd ad) {
        Log.d(manager.tag, "Ad Loaded");
        manager.interstitialAd = ad;
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError error) {
        Log.d(manager.tag, "Ad Failed to Load");
        manager.interstitialAd = null;
    }
}
