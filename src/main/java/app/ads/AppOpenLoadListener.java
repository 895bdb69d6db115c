/*
 * Receives the outcome of an App Open ad load and writes it into its AppOpenAdManager. Success
 * caches the ad and stamps loadTime with the current time in epoch milliseconds. Failure drops any
 * cached ad. Both paths clear the manager's loading flag.
 */
package app.ads;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;

/** Handles load success/failure for the App Open ad and caches the result in its manager. */
public final class AppOpenLoadListener extends AppOpenAd.AppOpenAdLoadCallback {
    public final AppOpenAdManager manager;
    public AppOpenLoadListener(AppOpenAdManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAdLoaded(@NonNull AppOpenAd ad) {
        manager.appOpenAd = ad;
        manager.loadTime = (new Date()).getTime();
        manager.loading = false;
        Log.d(manager.tag, "Ad Loaded");
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError error) {
        manager.loading = false;
        manager.appOpenAd = null;
        Log.d(manager.tag, "Ad Failed to load: " + error);
    }
}
