package com.dalnebex.android.investment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.dalnebex.android.AppHost;
import com.dalnebex.android.R;
import com.dalnebex.android.TestUsers;
import com.dalnebex.android.ui.activity.ActivityCommentListActivity;
import com.dalnebex.android.ui.activity.ActivityDetailActivity;
import com.dalnebex.android.ui.activity.ActivityFriendsAtListActivity;
import com.dalnebex.android.ui.activity.ActivityManageActivity;
import com.dalnebex.android.ui.activity.ActivityManageConfirmActivity;
import com.dalnebex.android.ui.activity.ActivityManageModifyActivity;
import com.dalnebex.android.ui.activity.ActivityManageModifyFollowActivity;
import com.dalnebex.android.ui.activity.ActivityReleaseChuangjianActivity;
import com.dalnebex.android.ui.activity.ActivityReleaseYiyouActivity;
import com.dalnebex.android.ui.activity.Activity_OpenMarketActivity;
import com.dalnebex.android.ui.activity.ChooseActivityTypeActivity;
import com.dalnebex.android.ui.my.ActivitiesPreferenceActivity;
import com.dalnebex.android.ui.namecard.ActivityListActivity;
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
        assertEquals("ActivityDetailActivity\n  " + app.getString(R.string.coming_soon), AppHost.screen(page));
    }

    @Test
    public void theOtherEventScreensAreDeclaredAndOpen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestUsers.signUp(app, "会员宋", "secret1");
        Class<?>[] screens = {ActivityReleaseChuangjianActivity.class, ChooseActivityTypeActivity.class,
            Activity_OpenMarketActivity.class, ActivityManageConfirmActivity.class, ActivityManageActivity.class,
            ActivityManageModifyActivity.class, ActivityManageModifyFollowActivity.class, ActivityCommentListActivity.class,
            ActivityFriendsAtListActivity.class, ActivityReleaseYiyouActivity.class, ActivityListActivity.class,
            ActivitiesPreferenceActivity.class};
        for (Class<?> screen : screens) {
            app.getPackageManager().getActivityInfo(new ComponentName(app, screen), PackageManager.GET_META_DATA);
            @SuppressWarnings("unchecked")
            Activity opened = AppHost.launch((Class<? extends Activity>) screen,
                    new Intent(app, screen).putExtra(".activity_id", "1").putExtra(".visited_accountId", ""));
            AppHost.run(1000);
            assertTrue(screen.getSimpleName(), opened.getWindow().getDecorView().isShown());
        }
    }
}
