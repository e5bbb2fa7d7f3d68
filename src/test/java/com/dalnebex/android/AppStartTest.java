package com.dalnebex.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;

import com.dalnebex.android.ui.LauncherActivity;
import com.dalnebex.stubs.StandIns;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start, as the README runs it: LauncherActivity with the stand-ins up, the host doing
 * only its part, printing each screen reached with its visible text.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @BeforeClass
    public static void standIns() {
        StandIns.start();
    }

    @Test
    public void startsFromTheLauncher() {
        Activity screen = AppHost.launch(LauncherActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        String last = null;
        for (int i = 0; screen != null && i < 10; i++) {
            System.out.println(AppHost.screen(screen));
            last = screen.getClass().getSimpleName();
            AppHost.run(5000);
            screen = AppHost.next();
        }
        // a first start leaves the splash for the first-run tour
        assertNotNull(last);
        assertEquals("Activity_Welcome", last);
    }
}
