/*
 * Checks the settings hub: where each row leads, the two clearing actions behind a confirm dialog,
 * and logging out. Before each test, the chat and notice singletons are reset and external storage
 * is marked as mounted, so the local stores start fresh. Row navigation is checked from the
 * intents Robolectric records, not by running the screens. The logout test also calls the server
 * directly with the old session id to check how it is answered afterwards.
 */
package com.dalnebex.android.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.widget.TextView;

import com.common.lib.util.CacheUtils;
import com.dalnebex.android.AppHost;
import com.dalnebex.android.R;
import com.dalnebex.android.TestUsers;
import com.dalnebex.android.bean.UserInfo;
import com.dalnebex.android.chat.ChatDao;
import com.dalnebex.android.chat.ChatGroupManager;
import com.dalnebex.android.chat.ChatMessage;
import com.dalnebex.android.chat.DatabaseHelperHolder;
import com.dalnebex.android.chat.GroupRepository;
import com.dalnebex.android.chat.NoticeManager;
import com.dalnebex.android.service.ServiceManager;
import com.dalnebex.android.session.UserSession;
import com.dalnebex.android.ui.MainActivity;
import com.dalnebex.android.ui.my.AccountSettingsActivity;
import com.dalnebex.android.ui.my.NewsSettingsActivity;
import com.dalnebex.android.ui.my.PrivacySettingsActivity;
import com.dalnebex.android.ui.my.SettingsActivity;
import com.dalnebex.android.ui.welcome.Activity_Welcome;
import com.dalnebex.stubs.StandIns;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** J44: the settings hub: its rows, clearing the cache and the chat history, logging out. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Runs once before the first test of the class, so whatever StandIns.start() sets up is in
     * place for every test.
     */
    @BeforeClass
    public static void standIns() {
        StandIns.start();
    }

    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void freshProcess() {
        // Marks external storage as mounted for code that checks the storage state before it reads
        // or writes.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Resets the static chat, notice, group and database holders, so state cached by an
        // earlier test cannot leak into the next one.
        ChatDao.reset();
        NoticeManager.reset();
        ChatGroupManager.clearInstance();
        GroupRepository.reset();
        DatabaseHelperHolder.reset();
    }

    @Test
    public void rowsOpenTheirScreens() throws Exception {
        TestUsers.signUp(app, "Browser", "secret1");
        SettingsActivity settings = open();
        // getNextStartedActivity consumes each intent, so every clicked() call sees only the
        // activity its own row started.
        assertEquals(AccountSettingsActivity.class.getName(), clicked(settings, R.id.account_item).getComponent().getClassName());
        // The password_item row opens NewsSettingsActivity; the assert follows what the click
        // starts, not the id's name.
        assertEquals(NewsSettingsActivity.class.getName(), clicked(settings, R.id.password_item).getComponent().getClassName());
        assertEquals(PrivacySettingsActivity.class.getName(), clicked(settings, R.id.privacy_item).getComponent().getClassName());
        // The feedback row starts an intent with the market details URI for this app's own package
        // name.
        assertEquals("market://details?id=" + app.getPackageName(), clicked(settings, R.id.feedback_item).getDataString());

        Intent intro = clicked(settings, R.id.email_item);
        assertEquals(Activity_Welcome.class.getName(), intro.getComponent().getClassName());
        // The about row reuses the welcome screen with is_from_about_app set, and in that mode the
        // skip button reads "Close".
        assertTrue(intro.getBooleanExtra("is_from_about_app", false));
        assertEquals("Close", ((TextView) AppHost.launch(Activity_Welcome.class, intro).findViewById(R.id.skipButton)).getText().toString());
    }

    @Test
    public void clearCacheRemovesTheAccountsCachedLists() throws Exception {
        UserInfo me = TestUsers.signUp(app, "Hoarder", "secret1");
        // Caches an object under the account's topic key, so the clear can be seen to remove it.
        CacheUtils.saveObject(app, "cached topics", "local_topic_" + me.getAccountId());
        SettingsActivity settings = open();

        settings.findViewById(R.id.cache_item).performClick();
        // The clear runs only after the confirm dialog's right button is pressed.
        confirm();
        AppHost.run(2000);

        assertNull(CacheUtils.readObject(app, "local_topic_" + me.getAccountId()));
        assertEquals(app.getString(R.string.clear_cache_successfully), toast());
    }

    @Test
    public void clearChatHistoryEmptiesTheLocalMessages() throws Exception {
        UserInfo me = TestUsers.signUp(app, "Talker", "secret1");
        ChatMessage message = new ChatMessage();
        message.setToUserId("4711");
        message.setFromUserId(me.getAccountId());
        message.setContent("hello");
        ChatDao.getInstance(app).insertMessage(message);
        // One message is stored for user 4711 before the clear, so the zero count afterwards shows
        // that the clear removed it.
        assertEquals(1, ChatDao.getInstance(app).getMessages("4711", 1, 10).size());
        SettingsActivity settings = open();

        // The phone_item row is the one that clears chat history.
        settings.findViewById(R.id.phone_item).performClick();
        confirm();
        AppHost.run(2000);

        assertEquals(0, ChatDao.getInstance(app).getMessages("4711", 1, 10).size());
        assertEquals("Cleared", toast());
    }

    @Test
    public void logoutEndsTheSessionAndReturnsToTheMainScreenAsAGuest() throws Exception {
        // MainActivity is launched before sign-up so that the app has a main screen for logout to
        // return to.
        AppHost.launch(MainActivity.class, new Intent(app, MainActivity.class));
        AppHost.run(1000);
        TestUsers.signUp(app, "Leaver", "secret1");
        // The session id is kept before logout, so the server can be asked afterwards how it
        // answers that ended session.
        String session = UserSession.getSessionId(app);
        SettingsActivity settings = open();

        TextView logout = settings.findViewById(R.id.btn_logout);
        // The button must be shown and at least as tall as its text layout, so the text is not cut
        // off.
        assertTrue(logout.isShown() && logout.getHeight() >= logout.getLayout().getHeight());
        logout.performClick();
        confirm();
        // AppHost.run(3000) gives logout more time than the other saves before its effects are
        // checked.
        AppHost.run(3000);

        assertTrue(settings.isFinishing());
        assertFalse(UserSession.isLoggedIn(app));
        assertEquals(app.getString(R.string.setting_exit_succ), toast());
        Activity main = AppHost.next();
        assertEquals(MainActivity.class, main.getClass());
        // Pins the code the server gives a call made with the logged-out session.
        assertEquals("M000027E", sessionCode(session));
    }

    private SettingsActivity open() {
        return AppHost.launch(SettingsActivity.class, new Intent(app, SettingsActivity.class));
    }

    /**
     * Asserts that the click started an activity and returns its intent, failing the test at once
     * if nothing was started.
     */
    private static Intent clicked(Activity activity, int id) {
        activity.findViewById(id).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertNotNull(started);
        return started;
    }

    /** Presses OK on the confirmation the app shows. */
    private static void confirm() {
        // The latest dialog must be showing; pressing its right button is what the clearing and
        // logout actions wait for.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.alert_right_btn).performClick();
    }

    /** The reply code the server gives a call made with the given session. */
    private static String sessionCode(String session) throws Exception {
        // Posts the session id as a JSON body to the settings call and returns the "code" field of
        // the JSON reply.
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL("http://m.app-host.example/rest/user/getMySettings").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        // The body is built by joining strings, so the session id goes into the JSON as it is.
        c.getOutputStream().write(("{\"sessionId\":\"" + session + "\"}").getBytes("UTF-8"));
        String reply = new String(c.getInputStream().readAllBytes(), "UTF-8");
        return com.google.gson.JsonParser.parseString(reply).getAsJsonObject().get("code").getAsString();
    }

    private static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_content)).getText().toString();
    }
}
