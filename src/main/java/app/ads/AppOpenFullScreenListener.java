/*
 * Reacts to the full-screen lifecycle of an App Open ad by writing back into its AppOpenAdManager.
 * On show it sets the manager's showing flag and notifies its listener. On dismissal or a failed
 * show it clears showing and the cached ad, then calls clearAd. Only dismissal reaches the
 * listener; a failed show is just logged.
 */
package app.ads;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/** Tracks lifecycle of a full-screen App Open ad and notifies the listener on dismiss/show. */
public final class AppOpenFullScreenListener extends FullScreenContentCallback {
    public final AppOpenAdManager manager;
    public AppOpenFullScreenListener(AppOpenAdManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        Log.d(manager.tag, "Ad Dismissed");
        // State is reset before the listener runs, so onAdDismissed already sees a manager that is
        // not showing and holds no ad.
        manager.showing = false;
        manager.appOpenAd = null;
        AdEventListener l = manager.listener;
        if (l != null) l.onAdDismissed();
        manager.clearAd();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
        Log.e(manager.tag, adError.getMessage());
        manager.showing = false;
        manager.appOpenAd = null;
        manager.clearAd();
    }

    @Override
    public void onAdShowedFullScreenContent() {
        Log.d(manager.tag, "Ad Showed");
        manager.showing = true;
        AdEventListener l = manager.listener;
        if (l != null) l.onAdShown();
    }
}
