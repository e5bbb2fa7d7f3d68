/*
 * Tests MainActivity's tab bar, its exit question and its badges under Robolectric. The shown
 * helper returns the single visible top-level fragment and fails if two are visible, so each tab
 * click can be checked by the fragment's class. The badge test prepares data before launch: a
 * square share and an admin notice aimed at one user. It then restores that user's saved login and
 * info, which were read before the second sign-up. The badge helper finds the BadgeView placed
 * beside a target view in the same parent.
 */
package com.dalnebex.android.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalnebex.android.AppHost;
import com.dalnebex.android.R;
import com.dalnebex.android.TestUsers;
import com.dalnebex.android.bean.UserInfo;
import com.dalnebex.android.bean.UserLocal;
import com.dalnebex.android.chat.CheckNetworkService;
import com.dalnebex.android.service.ServiceManager;
import com.dalnebex.android.session.UserSession;
import com.dalnebex.android.ui.MainActivity;
import com.dalnebex.android.ui.chat.ChatListFragment;
import com.dalnebex.android.ui.contactscircle.ContactsCircleFragment;
import com.dalnebex.android.ui.home.HomeActivity;
import com.dalnebex.android.ui.investment.InvestmentFragment;
import com.dalnebex.android.ui.my.MyProfileFragment;
import com.dalnebex.android.view.BadgeView;
import com.dalnebex.stubs.StandIns;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** J08: the main screen's five tabs, its badges for new items, and the question before leaving. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @BeforeClass
    public static void standIns() {
        StandIns.start();
    }

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void theTabsSwitchAndBackAsksBeforeLeaving() {
        MainActivity main = AppHost.launch(MainActivity.class, new Intent(app, MainActivity.class));
        AppHost.run(1000);
        // Home shows first. The LinkedHashMap keeps the click order, so the chat tab comes last
        // and must bring back HomeActivity.
        assertEquals(HomeActivity.class, shown(main).getClass());
        Map<Integer, Class<?>> tabs = new LinkedHashMap<>();
        tabs.put(R.id.tab_investment, InvestmentFragment.class);
        tabs.put(R.id.tab_contacts, ContactsCircleFragment.class);
        tabs.put(R.id.tab_message, ChatListFragment.class);
        tabs.put(R.id.tab_my, MyProfileFragment.class);
        tabs.put(R.id.tab_chat, HomeActivity.class);
        for (Map.Entry<Integer, Class<?>> tab : tabs.entrySet()) {
            main.findViewById(tab.getKey()).performClick();
            AppHost.run(300);
            assertEquals(tab.getValue(), shown(main).getClass());
        }

        // Back shows a dialog instead of finishing. Its left button keeps the screen open; after a
        // second back, the right button finishes it.
        main.onBackPressed();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals(app.getString(2131034270), ((TextView) ask.findViewById(R.id.alert_body_tv)).getText().toString());
        ask.findViewById(R.id.alert_left_btn).performClick();
        assertFalse(main.isFinishing());
        main.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.alert_right_btn).performClick();
        assertTrue(main.isFinishing());
    }

    @Test
    public void badgesShowNewNoticesAndSquarePosts() throws Exception {
        UserInfo me = TestUsers.signUp(app, "Watcher", "secret1");
        UserLocal myLogin = UserSession.loadLocalUser(app);
        TestUsers.signUp(app, "Sharer", "secret1");
        // Watcher's account id is shared to the square, and an admin notice is addressed to
        // Watcher.
        assertTrue(ServiceManager.shareToSquare(app, me.getAccountId(), "014007").isSuccess());
        StandIns.admin("notices", "{\"to\": \"" + me.getAccountId() + "\", \"messageContent\": \"Office closed Friday\"}");
        // myLogin was read before Sharer signed up, so Watcher's login and info are put back here
        // and the screen launches as Watcher.
        UserSession.saveLocalUser(app, myLogin);
        UserSession.setUserInfo(app, me);

        MainActivity main = AppHost.launch(MainActivity.class, new Intent(app, MainActivity.class));
        AppHost.run(2000);

        // Launching with a user set starts CheckNetworkService.
        assertEquals(CheckNetworkService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        BadgeView contacts = badge(main.findViewById(R.id.chat_badge_target));
        BadgeView messages = badge(main.findViewById(R.id.more_badge_target));
        // Both badges are shown, and the messages badge counts the one notice.
        assertEquals(View.VISIBLE, contacts.getVisibility());
        assertEquals(View.VISIBLE, messages.getVisibility());
        assertEquals("1", messages.getText().toString());
    }

    /**
     * Fails the test if more than one top-level fragment is visible, and returns null when none
     * is.
     */
    private static Fragment shown(MainActivity main) {
        Fragment visible = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) {
                assertNull(visible);
                visible = f;
            }
        }
        return visible;
    }

    /**
     * The badge is a sibling of the target within the target's parent, not its child; the first
     * BadgeView found is returned.
     */
    private static BadgeView badge(View target) {
        ViewGroup frame = (ViewGroup) target.getParent();
        for (int i = 0; i < frame.getChildCount(); i++) {
            if (frame.getChildAt(i) instanceof BadgeView) {
                return (BadgeView) frame.getChildAt(i);
            }
        }
        throw new AssertionError("no badge on " + target);
    }
}
