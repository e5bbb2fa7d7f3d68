/*
 * Tests the new-message switches and the do-not-disturb screen. It checks what is saved on the
 * server and what is cached locally under the account, which the chat code reads when it raises a
 * notification. Screens are built and run through `open`, and they are torn down explicitly. The
 * cache checks come after teardown because the test expects the cache to hold the chosen values
 * once the screens are destroyed. The second test also checks that destroying the older switches
 * screen afterwards does not overwrite the period chosen on the do-not-disturb screen.
 */
package com.dalnebex.android.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.common.lib.util.CacheUtils;
import com.dalnebex.android.AppHost;
import com.dalnebex.android.R;
import com.dalnebex.android.TestUsers;
import com.dalnebex.android.bean.MySettings;
import com.dalnebex.android.bean.UserInfo;
import com.dalnebex.android.service.ServiceManager;
import com.dalnebex.android.ui.my.NewsSettingsActivity;
import com.dalnebex.android.ui.my.NoDisturbingActivity;
import com.dalnebex.stubs.StandIns;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** J42: the new-message switches and the do-not-disturb period, saved and kept for the chat code. */
@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {

    @BeforeClass
    public static void standIns() {
        // Runs once before any test in this class.
        StandIns.start();
    }

    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void switchesAreSavedAndKeptForTheChatCode() throws Exception {
        UserInfo me = TestUsers.signUp(app, "Quiet", "secret1");
        ActivityController<NewsSettingsActivity> screen = open(NewsSettingsActivity.class, new Intent(app, NewsSettingsActivity.class));
        NewsSettingsActivity news = screen.get();
        CheckBox receive = news.findViewById(R.id.enable_new_message);
        CheckBox voice = news.findViewById(R.id.enable_voice);
        // A new user starts with receiving and sound both on.
        assertTrue(receive.isChecked());
        assertTrue(voice.isChecked());

        voice.performClick();
        AppHost.run(2000);
        // Each switch is saved on its own, and the success toast confirms the save.
        assertEquals(app.getString(R.string.network_update_success), toast());
        receive.performClick();
        AppHost.run(2000);
        // Turning receiving off hides the rest of the message options.
        assertEquals(View.GONE, news.findViewById(R.id.message_layout).getVisibility());

        // Read back from the server: vibration, which was never touched, stays on.
        MySettings.NewMessageSettings saved = ServiceManager.fetchMySettings(app, "C2_027").getNewMessageSettings();
        assertFalse(saved.isVoiceFlag());
        assertFalse(saved.isReceiveNewMessageFlag());
        assertTrue(saved.isVibrationFlag());

        screen.pause().stop().destroy();
        // The local copy is checked only after the screen is destroyed.
        MySettings.NewMessageSettings cached = chatSettings(me);
        assertFalse(cached.isReceiveNewMessageFlag());
        assertFalse(cached.isVoiceFlag());

        NewsSettingsActivity again = open(NewsSettingsActivity.class, new Intent(app, NewsSettingsActivity.class)).get();
        // A reopened screen shows the saved state, not the default.
        assertFalse(((CheckBox) again.findViewById(R.id.enable_voice)).isChecked());
    }

    @Test
    public void doNotDisturbPeriodIsSavedAndSurvivesTheSwitchesScreen() throws Exception {
        UserInfo me = TestUsers.signUp(app, "Sleeper", "secret1");
        ActivityController<NewsSettingsActivity> newsScreen = open(NewsSettingsActivity.class, new Intent(app, NewsSettingsActivity.class));
        newsScreen.get().findViewById(R.id.setting_nodisturbing_link).performClick();
        Intent started = shadowOf(newsScreen.get()).getNextStartedActivity();
        ActivityController<NoDisturbingActivity> dndScreen = open(NoDisturbingActivity.class, started);
        RadioGroup modes = dndScreen.get().findViewById(R.id.setting_nodisturbing_group);
        // A new user starts with the do-not-disturb option `setting_no_use` selected.
        assertEquals(R.id.setting_no_use, modes.getCheckedRadioButtonId());

        // Checking a radio button saves the choice. The server then stores flag value 2 for this
        // option.
        modes.check(R.id.setting_form_eight);
        AppHost.run(2000);

        assertEquals(2, ServiceManager.fetchMySettings(app, "C2_028").getNewMessageSettings().getDoNotDisturbFlag());
        dndScreen.pause().stop().destroy();
        assertEquals(2, chatSettings(me).getDoNotDisturbFlag());

        // The switches screen was opened before the period was chosen. Destroying it must leave
        // the cached flag at 2.
        newsScreen.pause().stop().destroy();
        assertEquals(2, chatSettings(me).getDoNotDisturbFlag());
        // A fresh do-not-disturb screen shows the saved option as checked.
        RadioGroup shown = open(NoDisturbingActivity.class, new Intent(app, NoDisturbingActivity.class)).get()
                .findViewById(R.id.setting_nodisturbing_group);
        assertEquals(R.id.setting_form_eight, shown.getCheckedRadioButtonId());
    }

    private static <T extends Activity> ActivityController<T> open(Class<T> cls, Intent intent) {
        // `setup` takes the activity through create, start and resume. The run that follows lets
        // its loading requests complete.
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        AppHost.run(2000);
        return controller;
    }

    /** The settings the chat code reads when it raises a notification. */
    private MySettings.NewMessageSettings chatSettings(UserInfo me) {
        // The cached object is stored under "local_mysettings" followed by the account id, so each
        // user has a separate entry.
        return (MySettings.NewMessageSettings) CacheUtils.readObject(app, "local_mysettings" + me.getAccountId());
    }

    private static String toast() {
        // Needs a toast to have been raised; it reads the message view inside the toast's custom
        // layout.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_content)).getText().toString();
    }
}
