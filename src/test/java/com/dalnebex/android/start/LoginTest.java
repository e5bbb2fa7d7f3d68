/*
 * Tests the login screen under Robolectric, using users made by TestUsers.signUp and then cleared
 * from the session. The first test enters from MainActivity's My tab, logs in by phone, and hands
 * the login's result code back to the paused main screen by hand; after that, the My tab must show
 * the user's name. The second test logs in by account id and checks that a new login screen fills
 * that id in. The third test walks the refusals: an empty phone, a short password, and a wrong
 * password, the last of which leaves nobody logged in.
 */
package com.dalnebex.android.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.dalnebex.android.AppHost;
import com.dalnebex.android.R;
import com.dalnebex.android.TestUsers;
import com.dalnebex.android.bean.UserInfo;
import com.dalnebex.android.chat.CheckNetworkService;
import com.dalnebex.android.session.UserSession;
import com.dalnebex.android.ui.MainActivity;
import com.dalnebex.android.ui.UserLoginActivity;
import com.dalnebex.stubs.StandIns;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** J05: logging in with a phone number or an account id; the main screen reloads as that user. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @BeforeClass
    public static void standIns() {
        StandIns.start();
    }

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void phoneLoginFromTheMainScreenReloadsItAsThatUser() throws Exception {
        TestUsers.signUp(app, "Returner", "secret1");
        UserSession.clearUserInfo(app);
        // MainActivity is built through its controller so the test can pause and resume it around
        // the login, as happens while another screen is on top.
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup();
        MainActivity main = screen.get();
        AppHost.run(1000);
        main.findViewById(R.id.tab_my).performClick();
        AppHost.run(500);
        main.findViewById(R.id.buttonlogin).performClick();
        // This is the intent MainActivity started for a result. It is passed back to receiveResult
        // so the result matches that request.
        Intent toLogin = shadowOf(main).getNextStartedActivityForResult().intent;
        screen.pause();
        Activity login = AppHost.launch(UserLoginActivity.class, toLogin);

        RegisterTest.type(login, R.id.phonePasswordInput, "secret1");
        login.findViewById(R.id.phoneLoginButton).performClick();
        AppHost.run(2000);

        assertEquals(app.getString(R.string.login_success), RegisterTest.toast());
        assertTrue(login.isFinishing());
        // A successful login starts CheckNetworkService, which is recorded as the next started
        // service.
        assertEquals(CheckNetworkService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        // The login's result code is fed to the main screen with no data before it resumes.
        shadowOf(main).receiveResult(toLogin, shadowOf(login).getResultCode(), null);
        screen.resume();
        AppHost.run(2000);
        main.findViewById(R.id.tab_my).performClick();
        AppHost.run(500);
        assertEquals("Returner", ((TextView) main.findViewById(R.id.mynametext)).getText().toString());
    }

    @Test
    public void accountIdLoginIsRememberedForTheNextLogin() throws Exception {
        UserInfo user = TestUsers.signUp(app, "Numbered", "secret1");
        UserSession.clearUserInfo(app);
        Activity login = AppHost.launch(UserLoginActivity.class, new Intent(app, UserLoginActivity.class));

        // The account link switches the screen to its account id form before the id and password
        // are typed.
        login.findViewById(R.id.accountLoginLink).performClick();
        RegisterTest.type(login, R.id.accountInput, user.getAccountId());
        RegisterTest.type(login, R.id.accountPasswordInput, "secret1");
        login.findViewById(R.id.loginButton).performClick();
        AppHost.run(2000);

        assertEquals(user.getAccountId(), UserSession.getAccountId(app));
        // A second login screen fills its account field with the id used last.
        Activity again = AppHost.launch(UserLoginActivity.class, new Intent(app, UserLoginActivity.class));
        assertEquals(user.getAccountId(), ((TextView) again.findViewById(R.id.accountInput)).getText().toString());
    }

    @Test
    public void emptyOrShortInputIsRefusedAndAWrongPasswordShowsTheServersMessage() throws Exception {
        TestUsers.signUp(app, "Fumbler", "secret1");
        String phone = UserSession.loadLocalUser(app).getPhoneNo();
        UserSession.clearUserInfo(app);
        Activity login = AppHost.launch(UserLoginActivity.class, new Intent(app, UserLoginActivity.class));

        // An empty phone is refused before any request is made, and so is the four-letter password
        // below. No clock run is needed for either toast.
        RegisterTest.type(login, R.id.phoneInput, "");
        login.findViewById(R.id.phoneLoginButton).performClick();
        assertEquals(app.getString(R.string.activity_login_no_account_hint), RegisterTest.toast());
        RegisterTest.type(login, R.id.phoneInput, phone);
        RegisterTest.type(login, R.id.phonePasswordInput, "secr");
        login.findViewById(R.id.phoneLoginButton).performClick();
        assertEquals(app.getString(R.string.login_not_password_char), RegisterTest.toast());

        RegisterTest.type(login, R.id.phonePasswordInput, "secret2");
        login.findViewById(R.id.phoneLoginButton).performClick();
        AppHost.run(2000);
        // A wrong password is sent to the server, whose message is shown as given. The screen
        // stays open and nobody is logged in.
        assertEquals("账号或密码错误", RegisterTest.toast());
        assertFalse(login.isFinishing());
        assertFalse(UserSession.isLoggedIn(app));
    }
}
