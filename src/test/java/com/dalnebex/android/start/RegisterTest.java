package com.dalnebex.android.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dalnebex.android.AppHost;
import com.dalnebex.android.R;
import com.dalnebex.android.TestUsers;
import com.dalnebex.android.service.ServiceManager;
import com.dalnebex.android.session.UserSession;
import com.dalnebex.android.ui.Activity_ChooseAreaCode;
import com.dalnebex.android.ui.Activity_FinancingPreference;
import com.dalnebex.android.ui.Activity_RegisterCustomNew;
import com.dalnebex.android.ui.MainActivity;
import com.dalnebex.stubs.StandIns;
import com.google.gson.JsonParser;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J03: registering from the main screen: phone, captcha, nickname and password, then the preference screen. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    @BeforeClass
    public static void standIns() {
        StandIns.start();
    }

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void aNewAccountIsMadeSignedInAndBackOnTheMainScreen() throws Exception {
        // Built with a controller, not launched through AppHost, because the main screen is paused
        // and resumed around registration later.
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup();
        MainActivity main = screen.get();
        AppHost.run(1000);
        main.findViewById(R.id.tab_my).performClick();
        AppHost.run(500);
        main.findViewById(R.id.buttonregister).performClick();
        // The register intent is kept so the same request can be answered on the main screen once
        // registration has finished.
        Intent toRegister = shadowOf(main).getNextStartedActivityForResult().intent;
        screen.pause();
        ActivityController<Activity_RegisterCustomNew> registering = Robolectric.buildActivity(Activity_RegisterCustomNew.class, toRegister).setup();
        Activity_RegisterCustomNew register = registering.get();
        ViewPager pager = register.findViewById(R.id.register_pager);
        String phone = TestUsers.newPhone();

        View areaCode = register.findViewById(R.id.register_first_layout_area_code);
        // A height above zero shows the area-code row is laid out and visible before it is
        // clicked.
        assertTrue(areaCode.getHeight() > 0);
        areaCode.performClick();
        Intent toAreas = shadowOf(register).getNextStartedActivityForResult().intent;
        Activity areas = AppHost.launch(Activity_ChooseAreaCode.class, toAreas);
        ListView list = areas.findViewById(R.id.area_code_list);
        ImageView firstFlag = list.getChildAt(0).findViewById(R.id.badge);
        assertEquals(R.drawable.images_flag_cn, shadowOf(firstFlag.getDrawable()).getCreatedFromResId());
        // Position 4 with id 4 picks the fifth entry. The chooser's own result code and intent are
        // passed back to the register screen, whose label must then show the picked code.
        list.performItemClick(null, 4, 4);
        shadowOf(register).receiveResult(toAreas, shadowOf(areas).getResultCode(), shadowOf(areas).getResultIntent());
        assertEquals("中国香港(+852)", ((TextView) register.findViewById(R.id.register_first_tv_area_code)).getText().toString());

        type(register, R.id.register_first_ed_phone, phone);
        register.findViewById(R.id.register_first_bt_next).performClick();
        // Next opens a confirmation dialog, and its submit button sends the code request. The
        // pager must then be on index 1.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_submit).performClick();
        AppHost.run(2000);
        assertEquals(1, pager.getCurrentItem());

        // The code is read back for +852, the area code picked above, so the lookup matches the
        // request the screen sent.
        type(register, R.id.custom_2_captcha, captcha(phone, "+852"));
        register.findViewById(R.id.register_page_3_bt_next).performClick();
        AppHost.run(2000);
        assertEquals(2, pager.getCurrentItem());

        type(register, R.id.layout_register_custom_name, "Newcomer");
        type(register, R.id.layout_register_customthree_pwd_ed, "secret1");
        register.findViewById(R.id.layout_register_customthree_submit_btn).performClick();
        AppHost.run(2000);

        assertTrue(UserSession.isLoggedIn(app));
        assertEquals("Newcomer", ServiceManager.refreshUserInfo(app).getUserName());

        // After the final submit the register screen starts the preference screen for a result.
        // Skip finishes it, and its result code is fed back to the register screen, which must
        // then finish as well.
        Intent toPreferences = shadowOf(register).getNextStartedActivityForResult().intent;
        assertEquals(Activity_FinancingPreference.class.getName(), toPreferences.getComponent().getClassName());
        Activity preferences = AppHost.launch(Activity_FinancingPreference.class, toPreferences);
        preferences.findViewById(R.id.skip).performClick();
        assertTrue(preferences.isFinishing());
        shadowOf(register).receiveResult(toPreferences, shadowOf(preferences).getResultCode(), null);
        assertTrue(register.isFinishing());
        // Once the closed register screen is destroyed, its code countdown no longer counts on its button.
        TextView sendCode = register.findViewById(R.id.custom_2_btn_captcha);
        // The countdown text is saved while it still ends in 秒. After destroy and a further run of
        // 3000 it must be unchanged, which shows the timer stopped with the activity.
        String left = sendCode.getText().toString();
        assertTrue(left, left.endsWith("秒"));
        registering.pause().stop().destroy();
        AppHost.run(3000);
        assertEquals(left, sendCode.getText().toString());
        // The register screen's result answers the kept request on the main screen. The main
        // screen is then resumed and the My tab reopened to show the new nickname.
        shadowOf(main).receiveResult(toRegister, shadowOf(register).getResultCode(), null);
        screen.resume();
        AppHost.run(2000);
        main.findViewById(R.id.tab_my).performClick();
        AppHost.run(500);
        assertEquals("Newcomer", ((TextView) main.findViewById(R.id.mynametext)).getText().toString());
        assertTrue(ServiceManager.verifyPassword(app, "secret1", "C2_026").isSuccess());
    }

    @Test
    public void theFormRefusesABadPhoneAWrongCaptchaAndAWeakPassword() throws Exception {
        // Launched on its own, the screen starts on page 0 with an empty phone field. An empty
        // field and the five-digit "12345" each give their own toast, compared with strings loaded
        // by raw resource id.
        Activity_RegisterCustomNew register = AppHost.launch(Activity_RegisterCustomNew.class, new Intent(app, Activity_RegisterCustomNew.class));
        ViewPager pager = register.findViewById(R.id.register_pager);
        register.findViewById(R.id.register_first_bt_next).performClick();
        assertEquals(app.getString(2131034248), toast());
        type(register, R.id.register_first_ed_phone, "12345");
        register.findViewById(R.id.register_first_bt_next).performClick();
        assertEquals(app.getString(2131034252), toast());

        String phone = TestUsers.newPhone();
        type(register, R.id.register_first_ed_phone, phone);
        register.findViewById(R.id.register_first_bt_next).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_submit).performClick();
        AppHost.run(2000);
        String right = captcha(phone, "+86");
        // The wrong code always differs from the real one: 111111 is typed if the real code is
        // 000000, otherwise 000000. The pager must stay on index 1.
        type(register, R.id.custom_2_captcha, right.equals("000000") ? "111111" : "000000");
        register.findViewById(R.id.register_page_3_bt_next).performClick();
        AppHost.run(2000);
        assertEquals("验证码错误", toast());
        assertEquals(1, pager.getCurrentItem());

        type(register, R.id.custom_2_captcha, right);
        register.findViewById(R.id.register_page_3_bt_next).performClick();
        AppHost.run(2000);
        type(register, R.id.layout_register_custom_name, "Weakling");
        // "secret" is refused where "secret1" passes in the other test, so the pass_invalid toast
        // shows and no session is made.
        type(register, R.id.layout_register_customthree_pwd_ed, "secret");
        register.findViewById(R.id.layout_register_customthree_submit_btn).performClick();
        AppHost.run(1000);
        assertEquals(app.getString(R.string.pass_invalid), toast());
        assertFalse(UserSession.isLoggedIn(app));
    }

    /** The code the stand-in sent to the phone, as the user reads it from the SMS. */
    static String captcha(String phone, String areaCode) throws Exception {
        // The admin reply is JSON, and its "captcha" string field is returned. The phone and area
        // code are joined into the request text as they are, so they must not contain quotes.
        return JsonParser.parseString(StandIns.admin("captcha", "{\"phoneNo\": \"" + phone + "\", \"countryCode\": \"" + areaCode + "\"}"))
                .getAsJsonObject().get("captcha").getAsString();
    }

    /**
     * Sets the text straight on the view, so no key events fire. Works for any view that is a
     * TextView, EditText included, and throws ClassCastException for any other view.
     */
    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    static String toast() {
        // Only the most recent toast is read, so a check after a click that shows no toast would
        // see an older one. The toast must use a custom view holding toast_content.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_content)).getText().toString();
    }
}
