package com.zalvivan.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.navigation.fragment.NavHostFragment;
import app.ads.AdFlags;
import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Drives the app as a user does: start MainActivity, wait out the splash, type, tap, read the screen. */
public abstract class UserDriver {
    protected ActivityController<MainActivity> controller;
    protected MainActivity activity;

    /** The ad flags are process-wide statics; each test starts from a fresh install's values. */
    @Before
    public void freshAdFlags() {
        AdFlags.initialized = true;
        AdFlags.adsDisabled = false;
        AdFlags.adShowing = false;
        AdFlags.adClosed = false;
        AdFlags.bannerSuppressed = false;
    }

    /** Starts the app; the application's own start-up work (reading the stored purchase) runs first. */
    protected MainActivity start() {
        idle(100);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        idle(10_000);
        return activity;
    }

    protected static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The screen the navigation host shows. */
    protected Fragment screen() {
        NavHostFragment host = navHost(activity.getSupportFragmentManager());
        if (host == null) return null;
        FragmentManager children = host.getChildFragmentManager();
        Fragment shown = children.getPrimaryNavigationFragment();
        return shown != null ? shown : children.getFragments().get(children.getFragments().size() - 1);
    }

    private static NavHostFragment navHost(FragmentManager manager) {
        for (Fragment f : manager.getFragments()) {
            if (f instanceof NavHostFragment) return (NavHostFragment) f;
            NavHostFragment inner = f.isAdded() ? navHost(f.getChildFragmentManager()) : null;
            if (inner != null) return inner;
        }
        return null;
    }

    /** A view of the current screen, else of the activity (toolbar, bottom bar). */
    @SuppressWarnings("unchecked")
    protected <T extends View> T view(int id) {
        Fragment f = screen();
        View v = f != null && f.getView() != null ? f.getView().findViewById(id) : null;
        return (T) (v != null ? v : activity.findViewById(id));
    }

    protected String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    protected void type(int id, String value) {
        ((TextView) view(id)).setText(value);
    }

    protected void tap(int id) {
        view(id).performClick();
        idle(3_000);
    }

    protected void enterLoan(String amount, String years, String months, String rate) {
        type(R.id.etLoanAmount, amount);
        type(R.id.etYears, years);
        type(R.id.etMonths, months);
        type(R.id.etInterestRate, rate);
    }

    /** The latest dialog, if it is still showing. */
    protected static Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d : null;
    }

    /** Every visible text under root, in layout order. */
    protected static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }

    /** Work on background threads (PDF, chart images) finishes in real time: idle until the file is there. */
    protected static boolean waitFor(File file) throws InterruptedException {
        for (int i = 0; i < 100 && !file.exists(); i++) {
            idle(200);
            Thread.sleep(100);
        }
        idle(1_000);
        return file.exists();
    }
}
