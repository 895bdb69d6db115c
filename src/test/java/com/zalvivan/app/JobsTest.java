/*
 * Walks each user-facing job of the app end to end under Robolectric, driving MainActivity through
 * the inherited UserDriver helpers and checking screens, texts, charts, files, intents and
 * dialogs. Most tests share one loan, 20000 over 5 years at 6%, so their expected figures
 * cross-check: the 386.66 payment, the 3,199.35 total interest and the 16,463.89 balance after
 * year one. toResult and toReport chain the navigation that several tests need, and settings()
 * finds the settings child fragment.
 */
package com.zalvivan.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import androidx.appcompat.app.AlertDialog;
import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import adapter.ReportAdapter;
import app.ads.AdFlags;
import app.billing.CommonSettingsFragment;
import app.decor.HeaderItemDecoration;
import com.altanex.feature.domain.entity.OutputDataString;
import com.altanex.feature.presentation.page.home.HomeFragment;
import com.altanex.feature.presentation.page.pdfexport.PdfExportFragment;
import com.altanex.feature.presentation.page.report.ReportFragment;
import com.altanex.feature.presentation.page.result.ResultFragment;
import com.altanex.feature.presentation.page.settings.SettingsFragment;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.PieData;
import datastore.DatastoreRepository;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import model.BillingStatus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** One test per job of the app, each driving the app from MainActivity as a user does. */
@RunWith(RobolectricTestRunner.class)
public class JobsTest extends UserDriver {

    /**
     * Enters the shared loan, calculates, then taps Home's report button, which leads to
     * ResultFragment.
     */
    private void toResult() {
        enterLoan("20000", "5", "0", "6");
        tap(R.id.btnCalculate);
        tap(R.id.btnReport);
    }

    /**
     * The Result screen has its own view with id btnReport; tapping it opens ReportFragment.
     */
    private void toReport() {
        toResult();
        tap(R.id.btnReport);
    }

    @Test
    public void startShowsSplashThenHome() {
        // Built by hand so the screen can be read 200 ms after launch, while the splash still
        // shows, before idling on to Home.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        idle(200);
        assertEquals("SplashFragment", screen().getClass().getSimpleName());
        idle(10_000);
        assertTrue(screen() instanceof HomeFragment);
        assertEquals("Amortizing Loan Calculator", text(R.id.toolbarTitle));
        assertTrue(view(R.id.bottomTabs).isShown());
        assertEquals("Settings", text(R.id.tabSettingsTitle));
        // Every view model of the DI key list is created with its injected arguments.
        for (String vm : List.of("com.altanex.ui.base.settings.CommonSettingViewModel", "com.altanex.ui.base.toolbar"
            + ".ToolbarViewModel", "com.altanex.ui.helper.rate.RateViewModel", "com.altanex.feature.presentation.page"
            + ".home.HomeViewModel", "navigation.NavigationViewModel", "pdfexport.PdfExportViewModel",
            "report.ReportViewModel", "result.ResultViewModel", "settings.SettingViewModel", "splash.SplashViewModel")) {
            // Short names are expanded under com.altanex.feature.presentation.page; the others are
            // already full class names.
            String name = vm.startsWith("com.") ? vm : "com.altanex.feature.presentation.page." + vm;
            // ViewModelProvider.get throws if the activity's default factory cannot build the
            // class, so the loop fails on any view model the DI setup cannot create.
            assertEquals(name, new ViewModelProvider(activity).get(viewModelClass(name)).getClass().getName());
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<ViewModel> viewModelClass(String name) {
        try {
            return (Class<ViewModel>) Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void calculateShowsPaymentTotalsAndSummary() {
        start();
        enterLoan("20000", "5", "0", "6");
        tap(R.id.btnCalculate);
        // 20,000 at 0.5% a month for 60 months gives a payment of 386.656..., which is shown to
        // two decimals.
        assertEquals("386.66", text(R.id.etMonthlyPayment));
        // 60 × 386.66 would be 23,199.60, so the expected 23,199.35 means the totals are not built
        // from the rounded payment.
        assertTrue(text(R.id.tvTotalInterest), text(R.id.tvTotalInterest).contains("$3,199.35"));
        assertTrue(text(R.id.tvTotalPaid), text(R.id.tvTotalPaid).contains("$23,199.35"));
        assertEquals("Loan payment is $386.66 for 60 payments at 6%.", text(R.id.tvSummary));
    }

    @Test
    public void reportButtonOpensResultWithSummaryAndCharts() {
        start();
        toResult();
        assertTrue(screen() instanceof ResultFragment);
        // The summary shows $386.7, which is the same payment rounded to one decimal.
        assertEquals("Your $20,000 loan has 60 (5 years) monthly payments of $386.7 at 6.0%.",
            text(R.id.tvResultSummary));
        PieData pie = ((PieChart) view(R.id.pieChart)).getData();
        // The slices are shares of the total paid: 20,000 / 23,199.35 ≈ 0.8621 and 3,199.35 /
        // 23,199.35 ≈ 0.1379.
        assertEquals(0.8621, pie.getDataSet().getEntryForIndex(0).getY(), 1e-4);
        assertEquals(0.1379, pie.getDataSet().getEntryForIndex(1).getY(), 1e-4);
        BarChart bars = view(R.id.barChart);
        // There is one stacked bar per year of the 5-year term.
        assertEquals(5, bars.getData().getEntryCount());
        float[] year1 = ((BarEntry) bars.getData().getDataSetByIndex(0).getEntryForIndex(0)).getYVals();
        // These are year one's two stacked values; 20,000 − 3,536.11 = 16,463.89, the balance that
        // the report's first yearly row shows.
        assertEquals(1103.81, year1[0], 0.01);
        assertEquals(3536.11, year1[1], 0.01);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void reportListsSummaryAndScheduleYearlyMonthlyAndBack() {
        start();
        toReport();
        assertTrue(screen() instanceof ReportFragment);
        assertEquals("Report", text(R.id.toolbarTitle));
        assertTrue(new File(activity.getCacheDir(), "images/bar_chart.jpg").length() > 0);
        assertTrue(new File(activity.getCacheDir(), "images/pie_chart.jpg").length() > 0);
        // The saved charts show their filled bars and slices, not just outlines: over an eighth of the
        // pixels are clearly coloured (loose, as JPEG is lossy).
        for (String name : List.of("bar_chart.jpg", "pie_chart.jpg")) {
            android.graphics.Bitmap saved = android.graphics.BitmapFactory.decodeFile(
                new File(activity.getCacheDir(), "images/" + name).getPath());
            int coloured = 0;
            for (int y = 0; y < saved.getHeight(); y++) {
                for (int x = 0; x < saved.getWidth(); x++) {
                    int c = saved.getPixel(x, y);
                    // A pixel counts as coloured when its red or blue channel is under 160; white
                    // and light grey, which are high in both channels, do not count.
                    coloured += Math.min(android.graphics.Color.red(c), android.graphics.Color.blue(c)) < 160 ? 1 : 0;
                }
            }
            assertTrue(name + " is blank", coloured * 8 > saved.getWidth() * saved.getHeight());
        }
        RecyclerView summary = view(R.id.reportRecyclerView);
        // There are six summary rows; the yearly schedule has one row per year, and the first
        // row's fourth field is the balance after year one.
        assertEquals(6, summary.getAdapter().getItemCount());
        RecyclerView schedule = view(R.id.depositRecyclerView);
        List<OutputDataString> yearly = ((ReportAdapter<OutputDataString>) schedule.getAdapter()).getCurrentList();
        assertEquals(5, yearly.size());
        assertEquals("$16,463.89", yearly.get(0).getFourth());

        tap(R.id.segMonthly);
        schedule = view(R.id.depositRecyclerView);
        assertEquals(60, schedule.getAdapter().getItemCount());
        // Monthly mode draws year headers through a HeaderItemDecoration keyed by list position:
        // position 0 starts year 1, and 48 = 4 × 12 starts year 5.
        HeaderItemDecoration headers = (HeaderItemDecoration) schedule.getItemDecorationAt(0);
        assertEquals("Year 1", headers.getHeaders().get(0).getText().toString());
        assertEquals("Year 5", headers.getHeaders().get(48).getText().toString());

        // The bottom tabs are hidden on the Report screen and must come back after the toolbar's
        // back button.
        assertFalse(view(R.id.bottomTabs).isShown());
        tap(R.id.toolbarLeft);
        assertTrue(screen() instanceof ResultFragment);
        assertTrue(view(R.id.bottomTabs).isShown()); // as when Result opened from Home
    }

    @Test
    public void exportWritesPdfAndShareSendsIt() throws Exception {
        start();
        toReport();
        tap(R.id.toolbarRight);
        // Export first asks through an AlertDialog; the PDF is expected only after its negative
        // button is clicked.
        AlertDialog ask = (AlertDialog) dialog();
        assertTrue(texts(ask.getWindow().getDecorView()).contains("Thank you!"));
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick(); // "Ok"
        File pdf = new File(activity.getCacheDir(), "images/AmorReport.pdf");
        assertTrue(waitFor(pdf));
        // The file can appear before the screen changes, so this waits up to 50 more times for
        // PdfExportFragment.
        for (int i = 0; i < 50 && !(screen() instanceof PdfExportFragment); i++) waitFor(pdf);
        // ISO-8859-1 maps every byte to one char, so the raw PDF bytes can be searched as text; Tj
        // is the PDF operator that draws the bracketed string before it.
        String content = new String(Files.readAllBytes(pdf.toPath()), StandardCharsets.ISO_8859_1);
        assertTrue(content.startsWith("%PDF"));
        // Finding these strings in the raw bytes requires the PDF's text streams to be written
        // without compression.
        for (String shown : new String[] {"(Amortizing Schedule) Tj", "(Loan Summary) Tj", "(Your $20,000 loan",
            "(Total interest paid) Tj", "($3,199.35) Tj", "(Loan Balance) Tj", "($16,463.89) Tj"}) {
            assertTrue(shown, content.contains(shown));
        }
        assertTrue(screen() instanceof PdfExportFragment);

        tap(R.id.toolbarRight);
        // Share starts a chooser whose EXTRA_INTENT is the send intent; its EXTRA_STREAM must be a
        // content URI under the app's provider authority, not a file path.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        assertEquals("com.zalvivan.app.provider", uri.getAuthority());
        assertTrue(uri.getPath().endsWith("AmorReport.pdf"));
    }

    /**
     * Returns null when the Settings screen has no CommonSettingsFragment child; callers
     * dereference the result directly.
     */
    private CommonSettingsFragment settings() {
        for (Fragment f : ((SettingsFragment) screen()).getChildFragmentManager().getFragments()) {
            if (f instanceof CommonSettingsFragment) return (CommonSettingsFragment) f;
        }
        return null;
    }

    @Test
    public void settingsShowsRowsAndOtherAppsOpenStore() {
        start();
        tap(R.id.tabSettings);
        assertTrue(screen() instanceof SettingsFragment);
        List<String> shown = texts(screen().requireView());
        assertTrue(shown.toString(), shown.containsAll(List.of("Rate app", "Remove ads", "More apps",
            "Investment Calculator - Calc")));
        RecyclerView apps = view(R.id.recyclerView);
        // The other-apps list holds 8 entries; tapping the first must start an intent whose data
        // is that app's store page, while dark mode starts off.
        assertEquals(8, apps.getAdapter().getItemCount());
        assertEquals(Boolean.FALSE, settings().getSettingsViewModel().darkMode.getValue());
        apps.getChildAt(0).performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals("market://details?id=com.example.cdcalculator", store.getDataString());

        tap(R.id.tabHome);
        assertTrue(screen() instanceof HomeFragment);
    }

    @Test
    public void removeAdsEndsUnpaidWithAdsOn() {
        start();
        tap(R.id.tabSettings);
        tap(R.id.tvSettingDescription); // "Remove ads"
        idle(3_000);
        CommonSettingsFragment settings = settings();
        // After the unavailable result, loading must be cleared, ads must stay enabled and no
        // premium state may be stored.
        assertEquals(BillingStatus.BILLING_UNAVAILABLE, settings.getSettingsViewModel().billingManager.getValue());
        assertEquals(Boolean.FALSE, settings.getSettingsViewModel().loading.getValue());
        assertFalse(AdFlags.adsDisabled);
        assertFalse(new DatastoreRepository(activity).getPreferences().isPremiumUser());
    }

    @Test
    public void ratePromptAtThresholdThenResultStillOpens() {
        start();
        toResult(); // first report: count 1 of 2, no prompt
        tap(R.id.toolbarLeft);
        assertTrue(screen() instanceof HomeFragment);
        // The second report tap reaches the rate-prompt threshold, so the dialog shows while Home
        // stays on screen.
        tap(R.id.btnReport);
        AlertDialog prompt = (AlertDialog) dialog();
        assertNotNull(prompt);
        List<String> shown = texts(prompt.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(List.of("Rate & Review", "RATE NOW!", "REMIND LATER")));
        assertTrue(screen() instanceof HomeFragment);
        prompt.getButton(DialogInterface.BUTTON_NEGATIVE).performClick(); // "REMIND LATER"
        // Dismissing with REMIND LATER must still continue to the Result screen after idling.
        idle(3_000);
        assertTrue(screen() instanceof ResultFragment);
    }

    @Test
    public void adsEndInNoFillWithFramesHiddenAndScreensGoOn() {
        start();
        View homeBanner = view(R.id.frAdsBanner);
        // No ad fills, so the banner frame is hidden with GONE.
        assertEquals(View.GONE, homeBanner.getVisibility());
        toResult();
        assertEquals(View.GONE, view(R.id.adView_container).getVisibility());
        ResultFragment result = (ResultFragment) screen();
        assertEquals(null, result.interstitialAdManager.interstitialAd);
        tap(R.id.btnReport); // no interstitial loaded: the report opens at once
        assertTrue(screen() instanceof ReportFragment);
        // No rewarded ad is held on the Report screen either.
        assertEquals(null, ((ReportFragment) screen()).rewardedAdManager.rewardedAd);
    }

    @Test
    public void updateCheckNoUpdateAndKeyboardInsetsHideBottomBar() {
        // The log is cleared first so that only lines from this launch are read.
        ShadowLog.clear();
        start();
        List<String> update = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AppUpdateHelper")) update.add(item.msg);
        // The update check logs under the AppUpdateHelper tag, and one of its messages must report
        // that no update is available.
        assertTrue(update.toString(), update.stream().anyMatch(m -> m.contains("Update Not Available")));
        assertTrue(screen() instanceof HomeFragment);

        View bar = view(R.id.bottomTabs);
        assertEquals(View.VISIBLE, bar.getVisibility());
        // A visible 700 px IME bottom inset, as an open keyboard reports, is dispatched to the
        // root; the bottom tabs must react by going GONE.
        WindowInsetsCompat keyboard = new WindowInsetsCompat.Builder()
            .setInsets(WindowInsetsCompat.Type.ime(), Insets.of(0, 0, 0, 700))
            .setVisible(WindowInsetsCompat.Type.ime(), true).build();
        activity.getBinding().getRoot().dispatchApplyWindowInsets(keyboard.toWindowInsets());
        assertEquals(View.GONE, bar.getVisibility());
    }
}
