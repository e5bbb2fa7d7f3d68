/*
 * Tests the account-security screens reached from the account settings: password change, phone
 * change, e-mail address and Weibo binding. Each test signs up a user and loads that user's
 * profile into the session, then opens the account screen and taps its rows as a user would. It
 * then checks the result twice: once in the UI (toasts, finishing screens, row values) and once
 * against the server through `ServiceManager`. `signedUp` must run before `openAccount`, because
 * the account screen shows what the session holds. `mine` fetches the profile again on each call,
 * so its checks see what the server saved rather than the session copy.
 */
package com.dalnebex.android.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dalnebex.android.AppHost;
import com.dalnebex.android.R;
import com.dalnebex.android.TestUsers;
import com.dalnebex.android.bean.BaseUserInfo;
import com.dalnebex.android.bean.UserInfo;
import com.dalnebex.android.service.ServiceManager;
import com.dalnebex.android.session.UserSession;
import com.dalnebex.android.ui.my.AccountSettingsActivity;
import com.dalnebex.android.ui.my.BindPhoneActivity;
import com.dalnebex.android.ui.my.ChangePasswordActivity;
import com.dalnebex.android.ui.my.ChangePhoneFirstActivity;
import com.dalnebex.android.ui.my.ChangePhoneSecondActivity;
import com.dalnebex.android.ui.my.ChangePhoneThirdActivity;
import com.dalnebex.android.ui.my.SetEmailActivity;
import com.dalnebex.stubs.StandIns;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J41: password, phone number, e-mail and Weibo binding from the account settings. */
@RunWith(RobolectricTestRunner.class)
public class AccountSecurityTest {

    /**
     * Runs once before any test in this class.
     */
    @BeforeClass
    public static void standIns() {
        StandIns.start();
    }

    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void changePasswordRefusesAWrongOldOneAndSavesTheNewOne() throws Exception {
        signedUp("Keeper");
        AccountSettingsActivity account = openAccount();
        tap(account, R.id.accountsettings_list_password);
        Activity change = AppHost.next();
        assertEquals(ChangePasswordActivity.class, change.getClass());

        // The new password and its confirmation are valid and equal, so the button is enabled. The
        // refusal must therefore come from the server's reply to the wrong old password.
        type(change, R.id.change_password_edittext_old, "wrong99");
        type(change, R.id.change_password_edittext_new, "better22");
        type(change, R.id.change_password_edittext_confirm, "better22");
        assertTrue(change.findViewById(R.id.change_password_button).isEnabled());
        change.findViewById(R.id.change_password_button).performClick();
        AppHost.run(2000);
        assertFalse(change.isFinishing());
        assertEquals("原密码错误", toast());

        // Only the old password is retyped. The new and confirm fields still hold "better22" from
        // the first attempt.
        type(change, R.id.change_password_edittext_old, "secret1");
        change.findViewById(R.id.change_password_button).performClick();
        AppHost.run(2000);
        assertTrue(change.isFinishing());
        // Verifying "better22" against the server shows the change was saved, not just accepted by
        // the screen.
        assertTrue(ServiceManager.verifyPassword(app, "better22", "C2_022").isSuccess());
    }

    @Test
    public void changePasswordChecksTheNewOneBeforeSending() throws Exception {
        signedUp("Careful");
        ChangePasswordActivity change = AppHost.launch(ChangePasswordActivity.class, new Intent(app, ChangePasswordActivity.class));
        type(change, R.id.change_password_edittext_old, "secret1");
        type(change, R.id.change_password_edittext_new, "short");
        type(change, R.id.change_password_edittext_confirm, "short");
        // No clock run happens between the click and the toast check, so this refusal is raised on
        // the screen before any request is sent.
        change.findViewById(R.id.change_password_button).performClick();
        assertEquals(app.getString(R.string.lit_7f05005c), toast());

        type(change, R.id.change_password_edittext_new, "better22");
        // Equal-length but different new and confirm values give a second, separate refusal.
        type(change, R.id.change_password_edittext_confirm, "better33");
        change.findViewById(R.id.change_password_button).performClick();
        assertEquals(app.getString(R.string.lit_7f05005d), toast());
        AppHost.run(1000);
        // After the clock runs, the old password still verifies, so neither refused attempt
        // changed it on the server.
        assertTrue(ServiceManager.verifyPassword(app, "secret1", "C2_022").isSuccess());
    }

    @Test
    public void changePhoneInThreeStepsWithACaptcha() throws Exception {
        signedUp("Mover");
        AccountSettingsActivity account = openAccount();
        tap(account, R.id.accountsettings_list_phone);
        BindPhoneActivity bind = (BindPhoneActivity) AppHost.next();
        // The bind screen's confirm button leads into the first of the three change steps.
        bind.findViewById(R.id.bindphone_phone_confirm_button).performClick();
        ChangePhoneFirstActivity first = (ChangePhoneFirstActivity) AppHost.next();

        // The first step checks the current password "secret1", typed into this field.
        type(first, R.id.changephone_first_phone_edit, "secret1");
        first.rightButton.performClick();
        AppHost.run(2000);
        ChangePhoneSecondActivity second = (ChangePhoneSecondActivity) AppHost.next();

        String newPhone = TestUsers.newPhone();
        type(second, R.id.phone_second_input, newPhone);
        second.findViewById(R.id.phone_second_next_btn).performClick();
        AppHost.run(2000);
        // The captcha is taken from the toast raised after the code request, and the third step is
        // checked against it.
        String captcha = toast();
        ChangePhoneThirdActivity third = (ChangePhoneThirdActivity) AppHost.next();
        assertEquals(app.getString(R.string.lit_7f0503bd, newPhone),
                ((TextView) third.findViewById(R.id.phone_third_hint)).getText().toString());

        // This picks a code that always differs from the real one: "111111" if the captcha is
        // "000000", otherwise "000000".
        type(third, R.id.phone_third_code_input, captcha.equals("000000") ? "111111" : "000000");
        third.rightButton.performClick();
        AppHost.run(2000);
        assertEquals("验证码错误", toast());
        assertFalse(third.isFinishing());

        type(third, R.id.phone_third_code_input, captcha);
        third.rightButton.performClick();
        AppHost.run(2000);
        assertTrue(third.isFinishing());
        // Success closes the whole chain of screens, including the bind screen and the first two
        // steps.
        assertTrue(first.isFinishing() && second.isFinishing() && bind.isFinishing());
        assertEquals(newPhone, mine().getPhoneNumber());
    }

    @Test
    public void setEmailRefusesAMalformedAddressAndSavesAGoodOne() throws Exception {
        signedUp("Writer");
        AccountSettingsActivity account = openAccount();
        tap(account, R.id.accountsettings_list_email);
        // The intent the row started is launched by hand, so the same intent can carry the result
        // back to the account screen later.
        Intent request = shadowOf(account).getNextStartedActivity();
        SetEmailActivity email = AppHost.launch(SetEmailActivity.class, request);

        type(email, R.id.setting_email_edit, "writer-at-mail");
        // The save button is disabled for a malformed address. The click is still made, and it
        // must raise the validation toast and leave the screen open.
        assertFalse(email.findViewById(R.id.setting_email_save_button).isEnabled());
        email.findViewById(R.id.setting_email_save_button).performClick();
        AppHost.run(1000);
        assertEquals(app.getString(R.string.set_email_valid_error), toast());
        assertFalse(email.isFinishing());

        type(email, R.id.setting_email_edit, "writer@mail.example");
        email.findViewById(R.id.setting_email_save_button).performClick();
        AppHost.run(2000);
        assertTrue(email.isFinishing());
        assertEquals("writer@mail.example", mine().getEmailAddr());

        // Hands the e-mail screen's result code and data to the account screen as Android would,
        // and the e-mail row then shows the new address.
        shadowOf(account).receiveResult(request, shadowOf(email).getResultCode(), shadowOf(email).getResultIntent());
        assertEquals("writer@mail.example",
                ((TextView) account.findViewById(R.id.accountsettings_list_email_value)).getText().toString());
    }

    @Test
    public void weiboIsBoundThroughTheShareServiceAndUnbound() throws Exception {
        signedUp("Blogger");
        AccountSettingsActivity account = openAccount();
        TextView status = account.findViewById(R.id.accountsettings_list_weibo_value);
        // A new user starts unlinked. This label is compared as a literal, not as a resource
        // string.
        assertEquals("Not linked", status.getText().toString());

        tap(account, R.id.accountsettings_list_weibo);
        AppHost.run(2000);
        assertEquals(app.getString(R.string.lit_7f0503b2), status.getText().toString());
        // Binding stores a non-empty Weibo account on the server. It is kept so the rebind can be
        // compared with it.
        String bound = mine().getSinaWeiboAccount();
        assertFalse(bound.isEmpty());

        tap(account, R.id.accountsettings_list_weibo);
        // Tapping a bound row raises a confirmation dialog. Its right button unbinds at once, with
        // no clock run before the label check.
        Dialog unbind = ShadowDialog.getLatestDialog();
        unbind.findViewById(R.id.alert_right_btn).performClick();
        assertEquals("Not linked", status.getText().toString());
        tap(account, R.id.accountsettings_list_weibo);
        AppHost.run(2000);
        assertEquals(app.getString(R.string.lit_7f0503b2), status.getText().toString());
        // Binding again gives back the same Weibo account as the first bind.
        assertEquals(bound, mine().getSinaWeiboAccount());
    }

    /** A new user, signed in, with the profile the Me tab loads into the session. */
    private UserInfo signedUp(String name) throws Exception {
        UserInfo user = TestUsers.signUp(app, name, "secret1");
        // The freshly fetched profile is stored in the session, where the account screen reads it.
        UserSession.setMyInfo(app, ServiceManager.fetchMineInfo(app));
        return user;
    }

    private AccountSettingsActivity openAccount() {
        return AppHost.launch(AccountSettingsActivity.class, new Intent(app, AccountSettingsActivity.class));
    }

    private BaseUserInfo mine() throws Exception {
        return ServiceManager.fetchMineInfo(app).getBaseUserInfo();
    }

    /** Taps a row of the account settings as a user does: the row shows on screen. */
    private static void tap(Activity activity, int id) {
        View row = activity.findViewById(id);
        // The row must be shown and have a positive height, so a hidden or collapsed row fails the
        // test instead of being clicked anyway.
        assertTrue(row.isShown() && row.getHeight() > 0);
        row.performClick();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String toast() {
        // Needs a toast to have been raised; it reads the message view inside the toast's custom
        // layout.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_content)).getText().toString();
    }
}
