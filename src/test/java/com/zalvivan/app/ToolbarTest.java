package com.zalvivan.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import ui.binding.ToolbarBindingImpl;

/** The shared toolbar shows each screen's own title, and binds with nothing to show before any screen sets one. */
@RunWith(RobolectricTestRunner.class)
public class ToolbarTest extends UserDriver {
    @Test
    public void toolbarFollowsScreensAfterBackground() {
        start();
        controller.pause().stop();
        controller.start().resume();
        idle(500);
        tap(R.id.tabSettings);
        assertEquals("Settings", text(R.id.toolbarTitle));
    }

    @Test
    public void titleHiddenOnResultComesBackOnTheNextScreen() {
        start();
        enterLoan("20000", "5", "0", "6");
        tap(R.id.btnCalculate);
        tap(R.id.btnReport);
        assertFalse(view(R.id.toolbarTitle).isShown());
        tap(R.id.tabSettings);
        assertTrue(view(R.id.toolbarTitle).isShown());
        assertEquals("Settings", text(R.id.toolbarTitle));
    }

    @Test
    public void toolbarBindsBeforeItHasAViewModelOrState() {
        start();
        ToolbarBindingImpl bar = new ToolbarBindingImpl(LayoutInflater.from(activity).inflate(R.layout.tool_bar, null));
        bar.executePendingBindings(); // no colour resource 0 is looked up for the title or the icons
        assertEquals(View.INVISIBLE, bar.rightContainer.getVisibility());
        assertEquals(View.INVISIBLE, bar.leftContainer.getVisibility());
    }
}
