package com.zalvivan.app;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The toolbar keeps following the screens after the app has been in the background. */
@RunWith(RobolectricTestRunner.class)
public class ToolbarLifecycleTest extends UserDriver {
    @Test
    public void toolbarFollowsScreensAfterBackground() {
        start();
        controller.pause().stop();
        controller.start().resume();
        idle(500);
        tap(R.id.tabSettings);
        assertEquals("Settings", text(R.id.toolbarTitle));
    }
}
