package com.dalnebex.android.start;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Build;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.common.lib.util.PreferenceUtils;
import com.dalnebex.android.AppHost;
import com.dalnebex.android.R;
import com.dalnebex.android.TestUsers;
import com.dalnebex.android.ui.Activity_RegisterCustomNew;
import com.dalnebex.android.ui.LauncherActivity;
import com.dalnebex.android.ui.MainActivity;
import com.dalnebex.android.ui.welcome.Activity_Welcome;
import com.dalnebex.android.ui.welcome.Activity_Welcome160;
import com.dalnebex.android.ui.welcome.GuideActivity;
import com.dalnebex.stubs.StandIns;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** J02: the first-run tour, as pages or as the bundled handbook, and the guide over the main screen. */
@RunWith(RobolectricTestRunner.class)
public class TourTest {

    @BeforeClass
    public static void standIns() {
        StandIns.start();
    }

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void theTourPagesEndWithEnterOnTheMainScreen() {
        // SDK_INT is set before the launcher runs, so it already reads KITKAT when it picks which
        // tour to open.
        onKitKat();
        Activity_Welcome tour = (Activity_Welcome) firstStart();
        ViewPager pager = tour.findViewById(R.id.viewPager);
        View enter = tour.findViewById(R.id.enterButton);
        // The pager has 5 pages, indexes 0 to 4. Enter is hidden on index 0 and must be shown once
        // index 4, the last page, is current.
        assertEquals(5, pager.getAdapter().getCount());
        assertFalse(enter.isShown());

        pager.setCurrentItem(4);
        assertTrue(enter.isShown());
        enter.performClick();

        assertTrue(tour.isFinishing());
        assertEquals(MainActivity.class, AppHost.next().getClass());
    }

    @Test
    public void registeringFromTheTourCanBeLeftForTheMainScreen() {
        onKitKat();
        Activity tour = firstStart();
        TextView skip = tour.findViewById(R.id.skipButton);
        assertEquals("Register", skip.getText().toString());
        skip.performClick();
        Activity register = AppHost.next();
        assertEquals(Activity_RegisterCustomNew.class, register.getClass());
        // getIntExtra falls back to 0, so a missing registerFrom extra fails this check as surely
        // as a wrong value would.
        assertEquals(1, register.getIntent().getIntExtra("registerFrom", 0));

        // Going back from page 0 finishes registration, and the main screen is the next activity
        // started.
        register.findViewById(R.id.register_first_bt_back).performClick();

        assertTrue(register.isFinishing());
        assertEquals(MainActivity.class, AppHost.next().getClass());
    }

    @Test
    public void theHandbookLinksOpenRegistrationOrTheMainScreenWithTheGuideOnce() throws Exception {
        Activity_Welcome160 handbook = (Activity_Welcome160) firstStart();
        WebView page = handbook.findViewById(R.id.webview);
        // Without onKitKat, SDK_INT keeps the runner's level, so the handbook is shown and loads
        // welcome.html from the assets.
        assertEquals("file:///android_asset/welcome.html", shadowOf(page).getLastLoadedUrl());

        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "app://Action_Regist"));
        Intent register = shadowOf(app).getNextStartedActivity();
        assertEquals(Activity_RegisterCustomNew.class.getName(), register.getComponent().getClassName());
        assertEquals("1", register.getStringExtra("cus_welcome"));

        assertTrue(handbook.isFinishing());

        // The first handbook has finished, so a second one is launched directly to test the
        // Action_ShowHomePage link.
        page = AppHost.launch(Activity_Welcome160.class, new Intent(app, Activity_Welcome160.class)).findViewById(R.id.webview);
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "app://Action_ShowHomePage");
        Intent home = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());

        // Built from the intent the handbook started. On this first start, the main screen opens
        // GuideActivity over itself.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, home).setup();
        Activity guide = AppHost.next();
        assertEquals(GuideActivity.class, guide.getClass());
        // The guide's theme must set windowIsTranslucent so the main screen stays visible beneath
        // it; false is used if the attribute is not set.
        assertTrue(guide.getTheme().obtainStyledAttributes(new int[] {android.R.attr.windowIsTranslucent}).getBoolean(0, false));
        String url = shadowOf((WebView) guide.findViewById(R.id.webview)).getLastLoadedUrl();
        String tabs = new String(app.getAssets().open(url.substring("file:///android_asset/".length())).readAllBytes(), UTF_8);
        for (int tab : new int[] {R.id.txt_investment, R.id.txt_contacts_circle, R.id.txt_chat, R.id.txt_message, R.id.txt_my}) {
            assertTrue(tabs.contains("<b>" + ((TextView) main.get().findViewById(tab)).getText() + "</b>:"));
        }
        // Pausing and resuming the main screen must start nothing, so the guide is shown only
        // once.
        main.pause().resume();
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void registeringFromTheHandbookEndsOnTheMainScreen() throws Exception {
        // Registers through the handbook with the default +86 area code. After the preference
        // screen is skipped, the main screen must be the next activity.
        WebView page = firstStart().findViewById(R.id.webview);
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "app://Action_Regist");
        Activity register = AppHost.next();
        String phone = TestUsers.newPhone();
        RegisterTest.type(register, R.id.register_first_ed_phone, phone);
        register.findViewById(R.id.register_first_bt_next).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_submit).performClick();
        AppHost.run(2000);
        RegisterTest.type(register, R.id.custom_2_captcha, RegisterTest.captcha(phone, "+86"));
        register.findViewById(R.id.register_page_3_bt_next).performClick();
        AppHost.run(2000);
        RegisterTest.type(register, R.id.layout_register_custom_name, "Newcomer");
        RegisterTest.type(register, R.id.layout_register_customthree_pwd_ed, "secret1");
        register.findViewById(R.id.layout_register_customthree_submit_btn).performClick();
        AppHost.run(2000);

        Activity preferences = AppHost.next();
        preferences.findViewById(R.id.skip).performClick();
        assertEquals(MainActivity.class, AppHost.next().getClass());
    }

    /** The image tour is for systems up to 4.4. */
    private static void onKitKat() {
        // Build.VERSION.SDK_INT is final, so it is overwritten through ReflectionHelpers.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.KITKAT);
    }

    private Activity firstStart() {
        // Started with MAIN and LAUNCHER as a home-screen tap would. After a run of 3000 the next
        // activity is the tour, and the first-run preference must be true.
        AppHost.launch(LauncherActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        AppHost.run(3000);
        Activity tour = AppHost.next();
        assertTrue(PreferenceUtils.getBoolean(app, "welcome_shown120"));
        return tour;
    }
}
