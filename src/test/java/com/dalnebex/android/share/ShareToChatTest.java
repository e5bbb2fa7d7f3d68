/*
 * Runs one end-to-end chat share with two users taking turns on the same device: become swaps in a
 * saved login and user info, signInToChat builds MainActivity and waits for an authenticated XMPP
 * connection, and leave tears it down. Robolectric only records the services the app starts or
 * stops, so run drains those intents and drives a ServiceController per service class. waitFor and
 * leave go through run, so services keep working during the waits this class makes. Bob shares a
 * topic into the chat he has with Ann, then Ann signs in to chat and finds it in her message
 * store.
 */
package com.dalnebex.android.share;

import static com.dalnebex.android.share.ShareFixtures.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;

import com.dalnebex.android.AppHost;
import com.dalnebex.android.R;
import com.dalnebex.android.TestUsers;
import com.dalnebex.android.bean.UserInfo;
import com.dalnebex.android.bean.UserLocal;
import com.dalnebex.android.chat.ChatDao;
import com.dalnebex.android.chat.ChatGroup;
import com.dalnebex.android.chat.ChatGroupManager;
import com.dalnebex.android.chat.ChatMessage;
import com.dalnebex.android.chat.XmppConnectionManager;
import com.dalnebex.android.service.ChatGroupApi;
import com.dalnebex.android.service.ServiceManager;
import com.dalnebex.android.session.UserSession;
import com.dalnebex.android.ui.MainActivity;
import com.dalnebex.android.ui.chat.ChatActivity;
import com.dalnebex.android.ui.chat.ShareToChatActivity;
import com.dalnebex.android.ui.topic.Activity_TopicDetail;
import com.dalnebex.stubs.StandIns;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;

/**
 * Sharing into a chat: two friends take turns on this device, each signed in to chat through the
 * app's own start (MainActivity), with the system's part for the services the app starts played
 * here.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareToChatTest {
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * One live controller per service class: added on the first start, removed and destroyed on a
     * stop, so a later start builds a fresh one.
     */
    private final Map<Class<?>, ServiceController<? extends Service>> services = new HashMap<>();

    @BeforeClass
    public static void standIns() {
        StandIns.start();
    }


    @Test
    public void aTopicSharedIntoAChatReachesTheFriendInThatChat() throws Exception {
        UserInfo ann = TestUsers.signUp(app, "Ann", "secret1");
        // Read right after each sign-up, while that user's login is the saved one, so become can
        // restore it later.
        UserLocal annLogin = UserSession.loadLocalUser(app);
        String topicId = publishTopic("Rates ahead");
        UserInfo bob = TestUsers.signUp(app, "Bob", "secret1");
        UserLocal bobLogin = UserSession.loadLocalUser(app);
        become(ann, annLogin);
        // Each side sets a relationship status toward the other; the group id in Bob's reply is
        // the chat both use afterwards.
        assertTrue(ServiceManager.setRelationshipStatus(app, bob.getAccountId(), "", "", "058003").isSuccess());
        become(bob, bobLogin);
        String chatId = ServiceManager.setRelationshipStatus(app, ann.getAccountId(), "", "", "058004").getGroupId();

        become(ann, annLogin);
        // Ann sends the first message over her own chat connection, then leaves before Bob takes
        // the device.
        ActivityController<MainActivity> main = signInToChat();
        ChatGroupApi.sendTextMessage(app, chatId, "Hi Bob");
        leave(main);

        become(bob, bobLogin);
        main = signInToChat();
        // Bob's ChatGroupManager must know the chat before the share list opens, since that list's
        // rows are ChatGroup objects matched by id.
        waitFor(() -> ChatGroupManager.getInstance(app).findGroup(chatId, ChatGroupManager.TYPE_DEFAULT) != null);
        Activity_TopicDetail topic = openTopic(topicId);
        // The sheet's left button leads to ShareToChatActivity rather than a dialog.
        sheet(topic).findViewById(R.id.ib_photo_mine_leftbtn).performClick();
        Activity chats = AppHost.next();
        assertEquals(ShareToChatActivity.class, chats.getClass());
        ListView list = chats.findViewById(R.id.share_to_chat_list);
        waitFor(() -> list.getCount() > 0);
        int row = 0;
        // Rows may come in any order, so the chat's row is found by comparing group ids.
        while (!chatId.equals(((ChatGroup) list.getItemAtPosition(row)).getGroupId())) {
            row++;
        }
        // A tap on that row, with its position also used as the item id; the chooser finishes and
        // ChatActivity comes next.
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        assertTrue(chats.isFinishing());
        Activity chat = AppHost.next();
        assertEquals(ChatActivity.class, chat.getClass());
        // Both the recommend message in Bob's store and the toast must appear; the log then shows
        // the share went out with the bizType topic shares use.
        waitFor(() -> shared(chatId) != null && toast() != null);
        assertEquals("Shared successfully", toast());
        assertEquals("014006", log("topic/sharePost", "bizId", topicId).get(0).getString("bizType"));
        leave(main);

        // Ann sees the share only after her own chat sign-in; the sender is Bob and the message's
        // recommend info JSON carries the topic's id and title.
        become(ann, annLogin);
        main = signInToChat();
        waitFor(() -> shared(chatId) != null);
        ChatMessage got = shared(chatId);
        assertEquals(bob.getAccountId(), got.getFromUserId());
        JSONObject item = new JSONObject(got.getRecommendInfo());
        assertEquals(topicId, item.getString("recommendId"));
        assertEquals("Rates ahead", item.getString("recommendName"));
        leave(main);
    }

    /** The topic recommended in the chat, as the signed-in user's chat store holds it. */
    private ChatMessage shared(String chatId) {
        // First page of up to twenty messages of this chat from the current user's store; the
        // first with type 102008 is returned, or null when none of them has it.
        List<ChatMessage> messages = ChatDao.getInstance(app).getMessages(chatId, 1, 20);
        for (ChatMessage m : messages) {
            if (m.getType() == 102008) {
                return m;
            }
        }
        return null;
    }

    private void become(UserInfo user, UserLocal login) {
        // The login is saved before the user info is set, the same order for both users.
        UserSession.saveLocalUser(app, login);
        UserSession.setUserInfo(app, user);
    }

    private ActivityController<MainActivity> signInToChat() {
        // setup takes the activity through create, start and resume; the wait needs both a
        // connection and its authentication.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
        waitFor(() -> XmppConnectionManager.getInstance(app).getConnection() != null
                && XmppConnectionManager.getInstance(app).getConnection().isAuthenticated());
        return main;
    }

    private void leave(ActivityController<MainActivity> main) {
        // After destroying the screen the clock runs a second, so stop intents issued on teardown
        // reach run and their services are destroyed.
        main.pause().stop().destroy();
        run(1000);
    }

    private void waitFor(Supplier<Boolean> condition) {
        // At most 50 rounds of 200 ms, ten seconds of app clock; it returns quietly when time runs
        // out, leaving the next assertion to fail.
        for (int i = 0; i < 50 && !condition.get(); i++) {
            run(200);
        }
    }

    /** Runs the app's clock, creating and destroying the services the app starts and stops. */
    private void run(long millis) {
        AppHost.run(millis);
        ShadowApplication system = shadowOf(RuntimeEnvironment.getApplication());
        // Stops are handled before starts, so a service stopped and started in the same round ends
        // with a new running controller instead of a destroyed one.
        for (Intent stop; (stop = system.getNextStoppedService()) != null;) {
            ServiceController<? extends Service> c = services.remove(serviceClass(stop));
            if (c != null) {
                c.destroy();
            }
        }
        for (Intent start; (start = system.getNextStartedService()) != null;) {
            ServiceController<? extends Service> c = services.get(serviceClass(start));
            if (c == null) {
                c = Robolectric.buildService(serviceClass(start), start).create();
                services.put(serviceClass(start), c);
            }
            // Every start command goes to the controller with the start intent, flags 0 and start
            // id 1.
            c.withIntent(start).startCommand(0, 1);
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Service> serviceClass(Intent intent) {
        try {
            // Needs an intent with an explicit component; a class missing from the classpath is
            // rethrown unchecked so the test fails with its cause.
            return (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
