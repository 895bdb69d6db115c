package com.google.ads.mediation;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import app.ads.AdFlags;
import app.ads.InterstitialAdManager;
import app.ads.RewardedAdManager;
import kotlin.jvm.functions.Function0;

/**
 * App-side full-screen callback of the interstitial (kind 1, manager is an {@link InterstitialAdManager}) and the
 * rewarded ad (kind 2, manager is a {@link RewardedAdManager}). Once the ad is dismissed or fails to show, the used ad
 * is dropped, the next one is requested and {@link #onDone} runs, so the caller's flow goes on either way.
 */
public final class AdContentCallback extends FullScreenContentCallback {
    public final Object manager;
    public final Function0 onDone;
    public final int kind;

    public AdContentCallback(Object manager, Function0 onDone, int kind) {
        this.manager = manager;
        this.onDone = onDone;
        this.kind = kind;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        Log.d(tag(), "Ad Dismissed");
        finish();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
        Log.e(tag(), adError.getMessage());
        finish();
    }

    @Override
    public void onAdShowedFullScreenContent() {
        Log.d(tag(), "Ad Showed");
        AdFlags.adShowing = true;
    }

    private String tag() {
        return kind == 1 ? ((InterstitialAdManager) manager).tag : ((RewardedAdManager) manager).tag;
    }

    private void finish() {
        AdFlags.adShowing = false;
        if (kind == 1) {
            InterstitialAdManager interstitial = (InterstitialAdManager) manager;
            interstitial.interstitialAd = null;
            interstitial.loadAd();
        } else {
            RewardedAdManager rewarded = (RewardedAdManager) manager;
            rewarded.rewardedAd = null;
            rewarded.loadAd();
        }
        onDone.invoke();
    }
}
