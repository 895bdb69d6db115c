/*
 * Launches MainActivity under Robolectric and runs the main looper through ten simulated seconds.
 * It then walks the window's view tree depth first and prints each shown TextView that has text,
 * prefixed by its resource entry name.
 */
package com.zalvivan.app;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The README's start command: launches MainActivity in Robolectric, lets the splash finish, prints the visible screen. */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Robolectric's main looper runs delayed posts only as its clock advances, so this runs
        // everything due within ten seconds before anything is printed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        System.out.println("=== visible screen ===");
        print(controller.get().getWindow().getDecorView());
    }

    private static void print(View view) {
        // isShown is false if this view or any ancestor is hidden, so a hidden subtree is skipped
        // whole.
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            String id = "-";
            try {
                if (view.getId() != View.NO_ID) id = view.getResources().getResourceEntryName(view.getId());
            } catch (RuntimeException unnamed) {
                // Reached when getResourceEntryName finds no entry for the id; the raw id is
                // printed in hex instead.
                id = Integer.toHexString(view.getId());
            }
            System.out.println(id + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i));
        }
    }
}
