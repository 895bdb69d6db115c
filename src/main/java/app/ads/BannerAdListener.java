package app.ads;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import kotlin.jvm.functions.Function0;

/**
 * AdMob lifecycle listener for a banner. Through the back-reference {@link #host} it coordinates
 * the collapsible state ({@link BannerAdManager#collapsible}) and reveals the container
 * ({@link #container}) once the ad loads; {@link #onLoaded} forwards to the caller's callback.
 * The container is hidden when the ad fails to load.
 */
public final class BannerAdListener extends AdListener {
    public final BannerAdManager host;
    public final FrameLayout container;
    public final Function0 onLoaded;
    public BannerAdListener(BannerAdManager host, FrameLayout container, Function0 onLoaded) {
        this.host = host;
        this.container = container;
        this.onLoaded = onLoaded;
    }

    /**
     * These pass-through overrides add no behaviour beyond the base listener.
     */
    @Override
    public void onAdClicked() {
        super.onAdClicked();
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        // Closing re-enables collapsing unless the host was destroyed, so a destroyed manager's
        // state stays untouched.
        if (!host.destroyed) host.collapsible = true;
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        // No callback runs on failure, so onLoaded fires only after a successful load.
        container.setVisibility(View.GONE);
    }

    @Override
    public void onAdImpression() {
        super.onAdImpression();
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        container.setVisibility(View.VISIBLE);
        // Runs after the container is made visible, and again on every later onAdLoaded for this
        // banner.
        onLoaded.invoke();
    }

    @Override
    public void onAdOpened() {
        super.onAdOpened();
    }
}
