/*
 * Drives the Me tab of MainActivity under Robolectric for signed-in users and for a guest.
 * Signed-in tests sign up a user, open the tab, and check the header, the menu counts and which
 * screen each entry starts. The guest test clears the session and checks the login and register
 * prompts. Started screens are read from the application's queue one at a time by started.
 * openMeTab empties that queue first, so each check sees only the intent from the click just
 * before it. No started screen is launched here; only the intent is checked.
 */
package com.dalnebex.android.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dalnebex.android.AppHost;
import com.dalnebex.android.R;
import com.dalnebex.android.TestUsers;
import com.dalnebex.android.service.TopicService;
import com.dalnebex.android.service.UserProfileService;
import com.dalnebex.android.session.UserSession;
import com.dalnebex.android.ui.Activity_RegisterCustomNew;
import com.dalnebex.android.ui.MainActivity;
import com.dalnebex.android.ui.UserLoginActivity;
import com.dalnebex.android.ui.editcard.EditNameCardActivity;
import com.dalnebex.android.ui.friendcircle.MyFriendCircleActivity;
import com.dalnebex.android.ui.my.FeedbackActivity;
import com.dalnebex.android.ui.my.MyCustomerPreferenceActivity;
import com.dalnebex.android.ui.my.MyDraftActivity;
import com.dalnebex.android.ui.my.MyFavoritesActivity;
import com.dalnebex.android.ui.my.SettingsActivity;
import com.dalnebex.android.ui.my.about.Activity_About;
import com.dalnebex.android.ui.my.release.Activity_MyRelease;
import com.dalnebex.android.ui.namecard.SuperNameCardActivity;
import com.dalnebex.android.ui.topic.Activity_TopicRelease;
import com.dalnebex.stubs.StandIns;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** J36: the Me tab of the main screen, for a signed-in user and for a guest. */
@RunWith(RobolectricTestRunner.class)
public class MeTabTest {

    @BeforeClass
    public static void standIns() {
        StandIns.start();
    }

    @Test
    public void signedInUserSeesHeaderCountsAndMenuScreens() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestUsers.signUp(app, "Mei", "secret123");
        // The signature and one published topic seed the header and the menu count at position 1,
        // which must then read "1" while position 0 reads "0".
        assertTrue(UserProfileService.updateSignature(app, "Steady returns").isSuccess());
        assertTrue(TopicService.publishTopic(app, "First post", "11", "Hello", null).isSuccess());

        MainActivity main = openMeTab();

        assertTrue(main.findViewById(R.id.logginpanel).isShown());
        assertFalse(main.findViewById(R.id.registerpanel).isShown());
        assertEquals("Mei", text(main, R.id.mynametext));
        assertEquals("Steady returns", text(main, R.id.mysignature));
        assertEquals("0", text(main, R.id.txview_friendsnum));
        GridView menu = main.findViewById(R.id.menugrid);
        assertEquals("0", count(menu, 0));
        assertEquals("1", count(menu, 1));

        // This array fixes the menu's order: entry i must start screens[i], and the adapter must
        // have exactly as many entries.
        Class<?>[] screens = {Activity_About.class, Activity_MyRelease.class, MyFavoritesActivity.class,
                MyDraftActivity.class, SuperNameCardActivity.class, MyCustomerPreferenceActivity.class,
                FeedbackActivity.class};
        assertEquals(screens.length, menu.getAdapter().getCount());
        for (int i = 0; i < screens.length; i++) {
            menu.performItemClick(menu.getChildAt(i), i, i);
            assertEquals(screens[i].getName(), started());
        }
        main.findViewById(R.id.logined_userpanel).performClick();
        assertEquals(SuperNameCardActivity.class.getName(), started());
        // Each of the four relation layouts must have a height and open the friend circle screen
        // with ".renmai_type" set to its index, "0" to "3".
        int[] relations = {R.id.publishsubmented, R.id.reservatedlayout, R.id.favoritedlayout, R.id.unsubmitedlayout};
        for (int i = 0; i < relations.length; i++) {
            assertTrue(main.findViewById(relations[i]).getHeight() > 0);
            main.findViewById(relations[i]).performClick();
            Intent opened = shadowOf(app).getNextStartedActivity();
            assertEquals(MyFriendCircleActivity.class.getName(), opened.getComponent().getClassName());
            assertEquals(String.valueOf(i), opened.getStringExtra(".renmai_type"));
        }
        assertTrue(main.findViewById(R.id.settingslayout).getHeight() > 0);
        main.findViewById(R.id.settingslayout).performClick();
        assertEquals(SettingsActivity.class.getName(), started());

        // A draft is made by typing a title, pressing back and clicking the dialog button with id
        // m_choose_photo_album; back on the Me tab, menu position 3, which starts the draft
        // screen, must count one.
        main.findViewById(R.id.tab_message).performClick();
        Activity_TopicRelease editor = AppHost.launch(Activity_TopicRelease.class, new Intent(app, Activity_TopicRelease.class));
        ((EditText) editor.findViewById(R.id.publish_topic_title)).setText("Kept for later");
        editor.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.m_choose_photo_album).performClick();
        main.findViewById(R.id.tab_my).performClick();
        AppHost.run(100);
        assertEquals("1", count(menu, 3));
    }

    @Test
    public void settingsIconOffersTheCardEditor() throws Exception {
        TestUsers.signUp(RuntimeEnvironment.getApplication(), "Ren", "secret123");
        MainActivity main = openMeTab();

        ImageView icon = main.findViewById(R.id.wheelFragment_close);
        assertTrue(icon.isShown());
        assertEquals(R.drawable.icon_setting, shadowOf(icon.getDrawable()).getCreatedFromResId()); // reads Options
        assertTrue(AppHost.drawsWhole(icon));
        icon.performClick();
        Dialog options = ShadowDialog.getLatestDialog();
        ListView items = options.findViewById(R.id.gridViewHobbies);
        // The options dialog lists five items; item 3 must close the dialog and start the card
        // editor.
        assertEquals(5, items.getAdapter().getCount());
        items.performItemClick(null, 3, 3);

        assertFalse(options.isShowing());
        assertEquals(EditNameCardActivity.class.getName(), started());
    }

    @Test
    public void changePhotoOffersTheAlbum() throws Exception {
        TestUsers.signUp(RuntimeEnvironment.getApplication(), "Pia", "secret123");
        MainActivity main = openMeTab();

        main.findViewById(R.id.wheelFragment_close).performClick();
        ListView items = ShadowDialog.getLatestDialog().findViewById(R.id.gridViewHobbies);
        // Item 0 of the same options list opens a photo chooser; after its cancel button the
        // chooser must be closed and a GET_CONTENT request must have been started for a result.
        items.performItemClick(null, 0, 0);
        Dialog chooser = ShadowDialog.getLatestDialog();
        chooser.findViewById(R.id.btn_photo_cancel).performClick();

        assertFalse(chooser.isShowing());
        assertEquals(Intent.ACTION_GET_CONTENT, shadowOf(main).getNextStartedActivityForResult().intent.getAction());
    }

    @Test
    public void guestSeesLoginAndRegisterAndIsPromptedForTheMenu() {
        Application app = RuntimeEnvironment.getApplication();
        // Both stored user info and profile info are cleared so the tab opens as a guest.
        UserSession.clearUserInfo(app);
        UserSession.clearMyInfo(app);
        MainActivity main = openMeTab();

        assertTrue(main.findViewById(R.id.registerpanel).isShown());
        assertFalse(main.findViewById(R.id.logginpanel).isShown());
        main.findViewById(R.id.buttonlogin).performClick();
        assertEquals(UserLoginActivity.class.getName(), started());
        main.findViewById(R.id.buttonregister).performClick();
        assertEquals(Activity_RegisterCustomNew.class.getName(), started());

        GridView menu = main.findViewById(R.id.menugrid);
        // For a guest, menu position 2 must show a prompt instead of starting a screen.
        menu.performItemClick(menu.getChildAt(2), 2, 2);
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        assertNull(started());
        // The wait lets the prompt lay out, so the login button's height can be compared with its
        // text layout height to check the label is not cut off.
        AppHost.run(100);
        TextView login = prompt.findViewById(R.id.btn_dialog_login);
        assertTrue(login.isShown() && login.getHeight() >= login.getLayout().getHeight());
        login.performClick();
        assertEquals(UserLoginActivity.class.getName(), started());
    }

    /**
     * Launches the main screen, switches to the Me tab after a wait, waits again, then pops every
     * start request queued so far, so later started calls see only new ones.
     */
    private static MainActivity openMeTab() {
        MainActivity main = AppHost.launch(MainActivity.class, new Intent());
        AppHost.run(1000);
        main.findViewById(R.id.tab_my).performClick();
        AppHost.run(3000);
        String first;
        do {
            first = started();
        } while (first != null);
        return main;
    }

    /**
     * Pops the next started intent from the application and returns its class name, or null when
     * none is left.
     */
    private static String started() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Uses the child index as the adapter position, which holds only while the grid's first
     * visible item is position 0.
     */
    private static String count(GridView menu, int position) {
        View item = menu.getChildAt(position);
        return ((TextView) item.findViewById(R.id.menu_subtitle)).getText().toString();
    }
}
