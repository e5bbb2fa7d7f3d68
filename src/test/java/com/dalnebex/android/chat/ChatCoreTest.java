/*
 * Checks that a chat message gets delivered without going through the chat screen. In Ann's turn,
 * the main screen starts the chat login, the test waits until the chat service has been started,
 * and then it sends a text through the group API. After that screen is destroyed, Bob's turn
 * starts a new main screen on the same device. The test then waits until the group's local store
 * holds exactly one message, and checks its text and its sender.
 */
package com.dalnebex.android.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import com.dalnebex.android.service.ChatGroupApi;
import com.dalnebex.android.ui.MainActivity;
import com.dalnebex.stubs.StandIns;

import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The chat core (issue 8): two users take turns on this device, each starting chat as the app
 * does (MainActivity starts CheckNetworkService, whose LoginTask2 logs in through
 * XmppConnectionManager and starts IMChatService); a text one sends is stored by the other's
 * IMChatService.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatCoreTest {

    @BeforeClass
    public static void standIns() {
        StandIns.start();
    }

    @Before
    public void freshProcess() throws Exception {
        ChatUsers.freshProcess();
    }

    @Test
    public void aTextSentByOneUserIsStoredInTheOthersChatDatabase() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        ChatUsers.User ann = ChatUsers.signUp("Ann");
        ChatUsers.User bob = ChatUsers.signUp("Bob");
        String groupId = ChatUsers.befriend(ann, bob);

        ChatUsers.become(ann);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
        // waitFor advances the clock up to 100 times by 200 ms, and ChatUsers creates each service
        // the app starts along the way. So the service counts as running only after the login path
        // has started it.
        ChatUsers.waitFor(() -> ChatUsers.running(IMChatService.class));
        assertTrue(XmppConnectionManager.getInstance(ctx).getConnection().isAuthenticated());
        assertTrue(ChatUsers.running(IMChatService.class));
        ChatGroupApi.sendTextMessage(ctx, groupId, "hello Bob");
        // Destroying the screen ends Ann's turn. The extra second lets ChatUsers handle any stop
        // requests before Bob's session replaces hers.
        main.pause().stop().destroy();
        ChatUsers.run(1000);

        ChatUsers.become(bob);
        Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
        // The condition is checked after each 200 ms step, so the test continues as soon as the
        // message is stored, within at most 20 seconds.
        ChatUsers.waitFor(() -> ChatDao.getInstance(ctx).getMessages(groupId, 1, 20).size() == 1);
        assertTrue(XmppConnectionManager.getInstance(ctx).getConnection().isAuthenticated());
        assertTrue(ChatUsers.running(IMChatService.class));
        List<ChatMessage> got = ChatDao.getInstance(ctx).getMessages(groupId, 1, 20);
        assertEquals(1, got.size());
        assertEquals("hello Bob", got.get(0).getContent());
        // The sender is taken from the stored message, so it proves the message came from Ann's
        // account even though the session is now Bob's.
        assertEquals(ann.id(), got.get(0).getFromUserId());
    }
}
