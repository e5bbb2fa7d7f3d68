/*
 * Checks that the event detail screen, opened for a signed-in member with activity id "1", shows
 * only its coming-soon text.
 */
package com.dalnebex.android.investment;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.dalnebex.android.AppHost;
import com.dalnebex.android.R;
import com.dalnebex.android.TestUsers;
import com.dalnebex.android.ui.activity.ActivityDetailActivity;
import com.dalnebex.stubs.StandIns;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OfflineEventsTest {

    @BeforeClass
    public static void standIns() {
        StandIns.start();
    }

    @Test
    public void anOfflineEventShowsItsComingSoonPage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestUsers.signUp(app, "会员唐", "secret1");
        Activity page = AppHost.launch(ActivityDetailActivity.class,
                new Intent(app, ActivityDetailActivity.class).putExtra(".activity_id", "1"));
        AppHost.run(1000);
        // Comparing the whole AppHost.screen output, instead of checking that it contains the
        // text, fails if the page shows anything besides the coming-soon string.
        assertEquals("ActivityDetailActivity\n  " + app.getString(R.string.coming_soon), AppHost.screen(page));
    }
}
