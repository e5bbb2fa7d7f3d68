package com.dalnebex.android.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.widget.TextView;

import com.dalnebex.android.AppHost;
import com.dalnebex.android.R;
import com.dalnebex.android.TestUsers;
import com.dalnebex.android.bean.UserInfo;
import com.dalnebex.android.service.ServiceManager;
import com.dalnebex.android.session.UserSession;
import com.dalnebex.android.ui.MainActivity;
import com.dalnebex.android.ui.UserLoginActivity;
import com.dalnebex.android.ui.investment.products.Activity_ProductDetail;
import com.dalnebex.stubs.StandIns;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** J07: an expired session is renewed unseen; a login elsewhere logs this one out with a dialog. */
@RunWith(RobolectricTestRunner.class)
public class SessionTest {

    @BeforeClass
    public static void standIns() {
        StandIns.start();
    }

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void anExpiredSessionIsRenewedAndTheRequestRepeated() throws Exception {
        UserInfo user = TestUsers.signUp(app, "Sleeper", "secret1");
        MainActivity main = AppHost.launch(MainActivity.class, new Intent(app, MainActivity.class));
        AppHost.run(1000);
        String session = UserSession.getSessionId(app);

        StandIns.admin("expireSessions", "{\"accountId\": \"" + user.getAccountId() + "\"}");
        // menuCounts is a static field on MainActivity. Clearing it first means a value after the
        // tab click can only come from a request made after the expiry.
        MainActivity.menuCounts = null;
        main.findViewById(R.id.tab_message).performClick();
        AppHost.run(2000);
        assertNotNull(MainActivity.menuCounts);
        String renewed = UserSession.getSessionId(app);
        assertNotEquals(session, renewed);

        // The same renewal is checked again through a direct ServiceManager call, with no screen
        // involved.
        StandIns.admin("expireSessions", "{\"accountId\": \"" + user.getAccountId() + "\"}");
        assertEquals("Sleeper", ServiceManager.refreshUserInfo(app).getUserName());
        assertNotEquals(renewed, UserSession.getSessionId(app));
        assertTrue(UserSession.isLoggedIn(app));

        // When the renewal is refused (the password was changed on another device), the product page shows that it failed to load.
        String productId = new JSONObject(StandIns.admin("products", "{\"productName\": \"Bond S\", \"productType\": \"007007\"}")).getString("productId");
        // The password is changed before the session is expired, so the renewal the detail page
        // attempts cannot succeed with the old credentials.
        assertTrue(ServiceManager.setNewPassword(app, "secret1", "secret2").isSuccess());
        StandIns.admin("expireSessions", "{\"accountId\": \"" + user.getAccountId() + "\"}");
        Activity_ProductDetail detail = AppHost.launch(Activity_ProductDetail.class, new Intent(app, Activity_ProductDetail.class).putExtra(".product_id", productId));
        AppHost.run(2000);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.status_layout).getVisibility());
    }

    @Test
    public void aLoginElsewhereLogsOutAndOffersToLogInAgain() throws Exception {
        UserInfo user = TestUsers.signUp(app, "Twin", "secret1");
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup();
        MainActivity main = screen.get();
        AppHost.run(1000);
        // Clears the starts recorded during setup, so the loop below counts only starts caused by
        // the ended session.
        shadowOf(app).clearNextStartedActivities();

        StandIns.admin("endSessions", "{\"accountId\": \"" + user.getAccountId() + "\"}");
        main.findViewById(R.id.tab_message).performClick();
        main.findViewById(R.id.tab_contacts).performClick();
        main.findViewById(R.id.tab_my).performClick();
        // Four tab clicks each make a request that meets the ended session, which is why more than
        // one start is expected.
        main.findViewById(R.id.tab_investment).performClick();
        AppHost.run(2000);

        assertFalse(UserSession.isLoggedIn(app));
        // The one main screen is singleTask: the system hands each failed request's start to it.
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, app.getPackageManager().getActivityInfo(main.getComponentName(), 0).launchMode);
        // Each recorded start must target MainActivity and is delivered to the same controller
        // through newIntent, as a singleTask screen receives it; starts counts them.
        int starts = 0;
        for (Intent started; (started = shadowOf(app).getNextStartedActivity()) != null; starts++) {
            assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
            screen.newIntent(started);
        }
        assertTrue(starts > 1);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog's context wraps the existing main activity, so the dialog sits over that
        // screen and not over a new one.
        assertEquals(main, ((ContextWrapper) dialog.getContext()).getBaseContext());
        assertTrue(((TextView) dialog.findViewById(R.id.tv_once_tip_message)).getText().toString().contains(" 年 "));
        // The confirm button's text is compared with a string loaded by raw resource id. Clicking
        // it must start the login screen for a result from the main screen.
        TextView login = dialog.findViewById(R.id.btn_once_tip_confirm);
        assertEquals(app.getString(2131034318), login.getText().toString());
        login.performClick();
        assertEquals(UserLoginActivity.class.getName(), shadowOf(main).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }
}
