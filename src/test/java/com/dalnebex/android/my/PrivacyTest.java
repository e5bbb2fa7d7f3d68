/*
 * Checks the privacy settings screens against the settings the server stores for the signed-up
 * user. A new account starts with the real name shown and its location hidden. Each switch click
 * is saved on its own, and the result is read back with ServiceManager.fetchMySettings. The range
 * screen is launched by hand from the intent the privacy screen starts. Its result is then fed
 * back to check what the privacy screen hands on the next time. The blacklist test blocks one
 * account through the service and unblocks it through the list row.
 */
package com.dalnebex.android.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.dalnebex.android.AppHost;
import com.dalnebex.android.R;
import com.dalnebex.android.TestUsers;
import com.dalnebex.android.bean.MySettings;
import com.dalnebex.android.bean.UserInfo;
import com.dalnebex.android.service.ServiceManager;
import com.dalnebex.android.ui.my.BlacklistActivity;
import com.dalnebex.android.ui.my.PrivacySettingsActivity;
import com.dalnebex.android.ui.my.PrivacySettingsScopeOfActivity;
import com.dalnebex.stubs.StandIns;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J43: the visibility switches and the square range saved on the server; the blacklist. */
@RunWith(RobolectricTestRunner.class)
public class PrivacyTest {

    /**
     * Runs once before the first test of the class, so whatever StandIns.start() sets up applies
     * to all three tests.
     */
    @BeforeClass
    public static void standIns() {
        StandIns.start();
    }

    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void switchesAreSavedOnTheServer() throws Exception {
        TestUsers.signUp(app, "Private", "secret1");
        PrivacySettingsActivity privacy = openPrivacy();
        CheckBox realName = privacy.findViewById(R.id.enable_show_real_name);
        CheckBox position = privacy.findViewById(R.id.enable_geo_positon);
        // Defaults for a new account: the real name is shown and the location is not.
        assertTrue(realName.isChecked());
        assertFalse(position.isChecked());

        // Each click is followed by AppHost.run, so the switch saves before the next one is
        // clicked.
        realName.performClick();
        AppHost.run(2000);
        position.performClick();
        AppHost.run(2000);

        MySettings.PrivacySettings saved = ServiceManager.fetchMySettings(app, "C2_029").getPrivacySettings();
        assertFalse(saved.isShowRealNameFlag());
        assertTrue(saved.isOpenGeographicalPositionFlag());
        // The education flag was never touched and stays true, so each click changes only its own
        // flag.
        assertTrue(saved.isShowEduExpFlag());
    }

    @Test
    public void squareRangeAndExtendedConnectionsAreSavedAndHandedBack() throws Exception {
        TestUsers.signUp(app, "Hidden", "secret1");
        PrivacySettingsActivity privacy = openPrivacy();
        // A positive height means the link was laid out and given space, not only inflated.
        assertTrue(privacy.findViewById(R.id.setting_privacy_s_link).getHeight() > 0);
        privacy.findViewById(R.id.setting_privacy_s_link).performClick();
        // Robolectric records the started intent but does not start the activity, so it is taken
        // here and launched by hand with AppHost.launch.
        Intent request = shadowOf(privacy).getNextStartedActivity();
        PrivacySettingsScopeOfActivity scope = AppHost.launch(PrivacySettingsScopeOfActivity.class, request);
        // Defaults on the range screen: hidden from the square, and extended connections allowed.
        assertTrue(((RadioButton) scope.findViewById(R.id.hidden_range)).isChecked());
        assertTrue(((RadioButton) scope.findViewById(R.id.enable_build_relationship)).isChecked());

        scope.findViewById(R.id.visible_range).performClick();
        AppHost.run(2000);
        scope.findViewById(R.id.disable_build_relationship).performClick();
        AppHost.run(2000);

        MySettings.PrivacySettings saved = ServiceManager.fetchMySettings(app, "C2_029").getPrivacySettings();
        assertTrue(saved.isVisibleRangeInSquare());
        assertFalse(saved.isExtendRelationshipFlag());

        // Back finishes the range screen and leaves its result code and intent, which are passed
        // to the privacy screen as if returning from startActivityForResult.
        scope.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(scope.isFinishing());
        shadowOf(privacy).receiveResult(request, shadowOf(scope).getResultCode(), shadowOf(scope).getResultIntent());
        privacy.findViewById(R.id.setting_privacy_s_link).performClick();
        // After taking the result, the privacy screen hands on the new values: index 0 carries the
        // visible range now set to true, and index 1 the connection switch turned off.
        boolean[] handedOn = shadowOf(privacy).getNextStartedActivity().getBooleanArrayExtra("MySettingvisibleRangeInSquare");
        assertTrue(handedOn[0]);
        assertFalse(handedOn[1]);
    }

    @Test
    public void blacklistShowsBlockedUsersAndUnblocksOne() throws Exception {
        UserInfo pest = TestUsers.signUp(app, "Pest", "secret1");
        // Signing up Blocker second leaves Blocker as the signed-in account, so the blacklist call
        // and the screen act for Blocker.
        TestUsers.signUp(app, "Blocker", "secret1");
        // Status 0 puts Pest on Blocker's blacklist before the screen opens, as the listed row
        // below confirms.
        assertTrue(ServiceManager.setStatusInBlacklist(app, pest.getAccountId(), 0).isSuccess());
        PrivacySettingsActivity privacy = openPrivacy();
        privacy.findViewById(R.id.privacy_help_link).performClick();
        Activity blacklist = AppHost.next();
        assertEquals(BlacklistActivity.class, blacklist.getClass());
        AppHost.run(2000);

        ListView list = blacklist.findViewById(R.id.friend_listview);
        shadowOf(list).populateItems();
        View row = list.getChildAt(0);
        assertEquals("Pest", ((TextView) row.findViewById(R.id.txt_name)).getText().toString());
        Button action = row.findViewById(R.id.btn_action);
        assertEquals(app.getString(R.string.btn_delete_from_blacklist), action.getText().toString());

        action.performClick();
        AppHost.run(2000);

        // After the unblock the server list is empty, yet the row stays on screen with its button
        // switched to the add label.
        assertTrue(ServiceManager.fetchBlacklist(app).getFriendList().isEmpty());
        shadowOf(list).populateItems();
        assertEquals(app.getString(R.string.btn_add_to_blacklist),
                ((Button) list.getChildAt(0).findViewById(R.id.btn_action)).getText().toString());
    }

    /**
     * Launches the privacy screen and lets its loading run before any view is read.
     */
    private PrivacySettingsActivity openPrivacy() {
        PrivacySettingsActivity privacy = AppHost.launch(PrivacySettingsActivity.class, new Intent(app, PrivacySettingsActivity.class));
        AppHost.run(2000);
        return privacy;
    }
}
