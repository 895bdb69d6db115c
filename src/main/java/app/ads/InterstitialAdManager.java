/*
 * Loads an interstitial ad as soon as it is built and shows it on request.
 * InterstitialLoadListener later stores the loaded ad in interstitialAd or clears it. showAd
 * checks the network, then the shared AdFlags, then whether an ad is cached, before showing it
 * with an AdContentCallback that carries the caller's completion callback.
 */
package app.ads;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.google.ads.mediation.AdContentCallback;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import app.network.Network;
import kotlin.jvm.functions.Function0;

/**
 * Loads an interstitial in the constructor via {@link Context}; {@link #showAd} displays it when available.
 */
public final class InterstitialAdManager {
    public InterstitialAd interstitialAd;
    public final String tag = "InterstitialAdManager";
    public final android.content.Context context;
    public final AdConfigProvider adConfig;
    public InterstitialAdManager(Context context, AdConfigProvider adConfig) {
        this.context = context;
        this.adConfig = adConfig;
        loadAd();
    }

    /**
     * Returns at once while ads are disabled; otherwise the result arrives asynchronously, so
     * interstitialAd stays unchanged until the listener fires.
     */
    public void loadAd() {
        if (AdFlags.adsDisabled) return;
        AdRequest adRequest = (new AdRequest.Builder()).build();
        InterstitialAd.load(context, "YOUR_INTERSTITIAL_AD_UNIT_ID", adRequest, new InterstitialLoadListener(this));
    }

    public void showAd(FragmentActivity activity, Function0 onComplete) {
        Context ctx = activity.getApplicationContext();
        // When offline, only a toast appears and onComplete is not called.
        if (!Network.isInternetAvailable(ctx)) {
            Toast.makeText(activity, "No Internet connection, please check your internet connection", Toast.LENGTH_SHORT).show(); return;
        }

        // With ads disabled the caller continues at once. An ad already on screen makes this call
        // do nothing. A missing ad starts a reload and lets the caller continue.
        if (AdFlags.adsDisabled) {
            onComplete.invoke();
        } else if (AdFlags.adShowing) {
            Log.d(tag, "Ad Already Showing");
        } else if (interstitialAd == null) {
            Log.d(tag, "Ad not Loaded");
            loadAd();
            onComplete.invoke();
        } else {
            interstitialAd.show(activity);
            final InterstitialAd ad = interstitialAd;
            if (ad != null) {
                ad.setFullScreenContentCallback(new AdContentCallback(this, onComplete, 1));
            }

        }
    }
}
