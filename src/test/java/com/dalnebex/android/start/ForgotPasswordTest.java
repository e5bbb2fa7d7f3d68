/*
 * Tests password recovery under Robolectric across three screens. UserLoginActivity links to
 * UserForgotPasswordActivity, which sends a captcha to the phone and, on a correct code, hands
 * over to UserFindPasswordActivity to set the new password. The first test signs a user up, clears
 * the session, walks the whole path, and then logs in on the same login screen with the new
 * password. The second test feeds bad input to each step in turn: a phone never signed up, a wrong
 * captcha, two differing passwords, and a reset screen opened directly without the captcha step.
 */
package com.dalnebex.android.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.dalnebex.android.AppHost;
import com.dalnebex.android.R;
import com.dalnebex.android.TestUsers;
import com.dalnebex.android.bean.UserInfo;
import com.dalnebex.android.session.UserSession;
import com.dalnebex.android.ui.UserFindPasswordActivity;
import com.dalnebex.android.ui.UserForgotPasswordActivity;
import com.dalnebex.android.ui.UserLoginActivity;
import com.dalnebex.stubs.StandIns;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J06: a forgotten password is reset through a captcha, and the new one logs in. */
@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordTest {

    @BeforeClass
    public static void standIns() {
        StandIns.start();
    }

    /**
     * Robolectric's application, passed to every helper that needs a context.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void aResetPasswordLogsIn() throws Exception {
        // The phone is read back from the local user that sign-up saved, before clearUserInfo
        // runs, because the flow below types it in.
        UserInfo user = TestUsers.signUp(app, "Amnesiac", "secret1");
        String phone = UserSession.loadLocalUser(app).getPhoneNo();
        UserSession.clearUserInfo(app);
        Activity login = AppHost.launch(UserLoginActivity.class, new Intent(app, UserLoginActivity.class));
        login.findViewById(R.id.forgotPhoneLink).performClick();
        // The forgot screen was started for a result, so it is launched from the intent the login
        // screen recorded instead of a fresh one.
        Activity forgot = AppHost.launch(UserForgotPasswordActivity.class, shadowOf(login).getNextStartedActivityForResult().intent);

        RegisterTest.type(forgot, R.id.phoneInput, phone);
        forgot.findViewById(R.id.countdownButton).performClick();
        AppHost.run(2000);
        // The captcha is taken from the toast shown after sending and must equal what
        // RegisterTest.captcha gives for this phone and +86. The send button is disabled
        // afterwards.
        String shown = RegisterTest.toast();
        assertEquals(RegisterTest.captcha(phone, "+86"), shown);
        assertFalse(forgot.findViewById(R.id.countdownButton).isEnabled());
        RegisterTest.type(forgot, R.id.codeInput, shown);
        forgot.findViewById(R.id.nextButton).performClick();
        AppHost.run(2000);

        // A correct code finishes the forgot screen, and the reset screen is taken from
        // AppHost.next.
        assertTrue(forgot.isFinishing());
        Activity reset = AppHost.next();
        assertEquals(UserFindPasswordActivity.class, reset.getClass());
        RegisterTest.type(reset, R.id.et_nopsd, "newpass2");
        RegisterTest.type(reset, R.id.et_yespsd, "newpass2");
        reset.findViewById(R.id.newPasswordButton).performClick();
        AppHost.run(2000);
        assertEquals(app.getString(R.string.set_up_pwd_success), RegisterTest.toast());
        assertTrue(reset.isFinishing());

        // The login screen stays open under the others, so the new password is typed straight into
        // it. Success finishes that screen and stores the same account id.
        RegisterTest.type(login, R.id.phonePasswordInput, "newpass2");
        login.findViewById(R.id.phoneLoginButton).performClick();
        AppHost.run(2000);
        assertTrue(login.isFinishing());
        assertEquals(user.getAccountId(), UserSession.getAccountId(app));
    }

    @Test
    public void anUnknownPhoneAWrongCaptchaAndAMismatchedPasswordAreRefused() throws Exception {
        Activity forgot = AppHost.launch(UserForgotPasswordActivity.class, new Intent(app, UserForgotPasswordActivity.class));
        RegisterTest.type(forgot, R.id.phoneInput, TestUsers.newPhone());
        forgot.findViewById(R.id.countdownButton).performClick();
        AppHost.run(2000);
        // A phone that was never signed up is refused at the send step, before any captcha exists.
        assertEquals("该手机号未注册", RegisterTest.toast());

        TestUsers.signUp(app, "Guesser", "secret1");
        String phone = UserSession.loadLocalUser(app).getPhoneNo();
        RegisterTest.type(forgot, R.id.phoneInput, phone);
        forgot.findViewById(R.id.countdownButton).performClick();
        AppHost.run(2000);
        String right = RegisterTest.captcha(phone, "+86");
        // Any code other than the right one must fail. If the right code is 000000, 111111 is
        // typed instead, so the guess is never correct.
        RegisterTest.type(forgot, R.id.codeInput, right.equals("000000") ? "111111" : "000000");
        forgot.findViewById(R.id.nextButton).performClick();
        AppHost.run(2000);
        assertEquals("验证码错误", RegisterTest.toast());
        assertFalse(forgot.isFinishing());

        // The reset screen is launched directly with the phone and country code extras, skipping
        // the captcha step.
        Activity reset = AppHost.launch(UserFindPasswordActivity.class,
                new Intent(app, UserFindPasswordActivity.class).putExtra(".phone_num", phone).putExtra("userCountryCode", "+86"));
        RegisterTest.type(reset, R.id.et_nopsd, "newpass2");
        RegisterTest.type(reset, R.id.et_yespsd, "newpass3");
        reset.findViewById(R.id.newPasswordButton).performClick();
        // Mismatched passwords are refused on the tap itself, with no AppHost.run before the
        // check.
        assertEquals(app.getString(R.string.pass_confirm), RegisterTest.toast());
        RegisterTest.type(reset, R.id.et_yespsd, "newpass2");
        reset.findViewById(R.id.newPasswordButton).performClick();
        AppHost.run(2000);
        // Matching passwords still fail, because this phone went through no verification on this
        // path, and no result intent is set.
        assertEquals("请先完成手机验证", RegisterTest.toast());
        assertNull(shadowOf(reset).getResultIntent());
    }
}
