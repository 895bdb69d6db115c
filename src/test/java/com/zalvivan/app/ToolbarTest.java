package com.zalvivan.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The shared toolbar shows each screen's own title. */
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
}
