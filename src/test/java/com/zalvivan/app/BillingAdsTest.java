/*
 * Drives the app through helpers inherited from UserDriver and checks the premium path from two
 * starting points: a purchase reported on the billing connection, and a purchased flag stored
 * before launch. Both must leave AdFlags.adsDisabled set. The live path must also store the
 * premium state and drop the remove-ads row. The last two tests inspect ad objects directly: a
 * BannerAdManager's frame and the application's lifecycle callback list.
 */
package com.zalvivan.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.fragment.app.Fragment;
import app.ads.AdFlags;
import app.ads.BannerAdManager;
import app.ads.BannerAdSize;
import app.billing.CommonSettingsFragment;
import com.altanex.feature.presentation.page.report.ReportFragment;
import com.altanex.feature.presentation.page.result.ResultFragment;
import com.altanex.feature.presentation.page.settings.SettingsFragment;
import datastore.DatastoreRepository;
import java.util.List;
import kotlin.Unit;
import model.BillingStatus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/**
 * The purchase turns ads off: reported by the billing connection, or stored from an earlier run. A banner loaded again
 * replaces the earlier one, and a recreated activity leaves the app-open ad registered once.
 */
@RunWith(RobolectricTestRunner.class)
public class BillingAdsTest extends UserDriver {

    @Test
    public void purchaseReportedOnTheConnectionTurnsAdsOffAndHidesTheRow() {
        start();
        tap(R.id.tabSettings);
        tap(R.id.tvSettingDescription); // "Remove ads": the connection ends "billing unavailable"
        CommonSettingsFragment settings = null;
        // Keeps the last CommonSettingsFragment child; if there is none, settings stays null and
        // the next statement throws.
        for (Fragment f : ((SettingsFragment) screen()).getChildFragmentManager().getFragments()) {
            if (f instanceof CommonSettingsFragment) settings = (CommonSettingsFragment) f;
        }
        // The test reports the purchase on the connection the remove-ads row opened.
        settings.getSettingsViewModel().billingManager.connector.a().notifyPurchase(BillingStatus.PURCHASED);
        idle(3_000);

        assertEquals(BillingStatus.PURCHASED, settings.getSettingsViewModel().billingManager.getValue());
        assertTrue(AdFlags.adsDisabled);
        // A new DatastoreRepository reads the stored premium state rather than any object the
        // screen holds.
        assertTrue(new DatastoreRepository(activity).getPreferences().isPremiumUser());
        assertFalse(texts(screen().requireView()).contains("Remove ads"));
    }

    @Test
    public void storedPurchaseLoadsNoAdOnAnyScreen() {
        DatastoreRepository stored = new DatastoreRepository(RuntimeEnvironment.getApplication());
        // Written before start, with no activity yet, so the application context is used; the app
        // must find the purchase at launch without any billing callback.
        stored.getPreferences().save(stored.getPreferences().getPurchasedKey(), true);
        start();
        assertTrue(AdFlags.adsDisabled);
        assertEquals(0, ((ViewGroup) view(R.id.frAdsBanner)).getChildCount());
        // Amount 20000, 5 years, 0 months and a 6% rate, in enterLoan's argument order.
        enterLoan("20000", "5", "0", "6");
        tap(R.id.btnCalculate);
        tap(R.id.btnReport);
        assertEquals(0, ((ViewGroup) view(R.id.adView_container)).getChildCount());
        assertNull(((ResultFragment) screen()).interstitialAdManager.interstitialAd);
        // With no interstitial loaded, the Result screen's report button opens ReportFragment
        // directly.
        tap(R.id.btnReport);
        assertTrue(screen() instanceof ReportFragment);
    }

    @Test
    public void bannerLoadedAgainReplacesTheEarlierOne() {
        start();
        FrameLayout frame = new FrameLayout(activity);
        BannerAdManager banner = new BannerAdManager(activity.adsController);
        // The callback is a Kotlin function returning Unit, so the Java lambda must return
        // Unit.INSTANCE.
        banner.loadBanner(frame, BannerAdSize.ADAPTIVE_BANNER, () -> Unit.INSTANCE);
        banner.loadBanner(frame, BannerAdSize.ADAPTIVE_BANNER, () -> Unit.INSTANCE);
        assertEquals(1, frame.getChildCount());
        // The == operator checks identity, so the one child must be the manager's current AdView,
        // not the first one loaded.
        assertTrue(frame.getChildAt(0) == banner.getAdView());
    }

    @Test
    public void recreatedActivityRegistersTheAppOpenAdOnce() {
        start();
        controller.recreate();
        idle(1_000);
        // Reads the Application's private mActivityLifecycleCallbacks list by reflection; counting
        // by identity makes a second registration of the same manager show as 2.
        List<?> callbacks = ReflectionHelpers.getField(RuntimeEnvironment.getApplication(), "mActivityLifecycleCallbacks");
        int registered = 0;
        for (Object c : callbacks) registered += c == controller.get().appOpenAdsManager ? 1 : 0;
        assertEquals(1, registered);
    }
}
