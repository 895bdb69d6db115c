package app.ads;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;

/**
 * App Open ad: loaded by {@link #start}, kept for four hours, shown when an activity of the app comes to the
 * foreground after the splash phase ({@link AdFlags#initialized} false). Registered by the main activity as the
 * application's activity lifecycle callbacks; its listeners ({@link AppOpenLoadListener},
 * {@link AppOpenFullScreenListener}) write the state fields.
 */
public final class AppOpenAdManager implements Application.ActivityLifecycleCallbacks {
    public final String tag = "AppOpenAdManager";
    public final Application application;
    public final AdConfigProvider adConfig;
    public AppOpenAd appOpenAd;
    public boolean loading = false;
    public boolean showing = false;
    public long loadTime = 0L;
    public AdEventListener listener;
    public Activity currentActivity;

    public AppOpenAdManager(Application application, AdConfigProvider adConfig) {
        this.application = application;
        this.adConfig = adConfig;
    }

    /** Remembers the activity (and its ad listener, when it is one) and requests the first ad. */
    public void start(Activity activity) {
        currentActivity = activity;
        if (activity instanceof AdEventListener) listener = (AdEventListener) activity;
        loadAd();
    }

    public void loadAd() {
        if (AdFlags.adsDisabled || loading || isAdAvailable()) return;
        loading = true;
        AppOpenAd.load(application, adConfig.getAppOpenAdUnitId(), new AdRequest.Builder().build(),
                new AppOpenLoadListener(this));
    }

    /** Drops the used ad and requests the next one. */
    public void clearAd() {
        appOpenAd = null;
        loadAd();
    }

    public boolean isAdAvailable() {
        return appOpenAd != null && (new Date()).getTime() - loadTime < 4L * 3600000L;
    }

    public void showAdIfAvailable(Activity activity) {
        if (showing || AdFlags.adShowing || AdFlags.adsDisabled) return;
        if (!isAdAvailable()) {
            Log.d(tag, "Ad not Loaded");
            loadAd();
            return;
        }
        appOpenAd.setFullScreenContentCallback(new AppOpenFullScreenListener(this));
        appOpenAd.show(activity);
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        // While an ad is on screen its own activity starts; that one is not remembered.
        if (showing) return;
        currentActivity = activity;
        if (!AdFlags.initialized) showAdIfAvailable(activity);
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        if (currentActivity == activity) currentActivity = null;
        if (listener == activity) listener = null;
    }
}
