/*
 * Starts loading a rewarded ad from its constructor; RewardedLoadListener later stores the result
 * in rewardedAd. Until a load succeeds that field stays null. Each loadAd call builds a fresh
 * request with a new listener bound to this manager.
 */
package app.ads;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardedAd;

/**
 * Loads a rewarded ad as soon as the manager is created.
 */
public final class RewardedAdManager {
    public RewardedAd rewardedAd;
    public final String tag = "RewardedAdsManager";
    public final android.content.Context context;
    public final AdConfigProvider adConfig;
    public RewardedAdManager(Context context, AdConfigProvider adConfig) {
        this.context = context;
        this.adConfig = adConfig;
        loadAd();
    }

    public void loadAd() {
        AdRequest adRequest = (new AdRequest.Builder()).build();
        RewardedAd.load(context, "YOUR_REWARDED_AD_UNIT_ID", adRequest, new RewardedLoadListener(this));
    }
}
