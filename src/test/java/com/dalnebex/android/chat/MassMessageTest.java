/*
 * Checks three ways one message reaches several chats: a group message delivered into each chosen
 * friend's own chat, forwarding a received message from its long-press menu, and sharing a product
 * into a new friend chat and into a circle. Each test sets up users and friendships through
 * ChatUsers, whose befriend returns the id of the pair's chat. It then acts as one user through
 * the screens and reopens the app as each recipient, waiting until the local ChatDao store holds
 * the delivered message. One user's app is closed before the next user's is opened.
 */
package com.dalnebex.android.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.dalnebex.android.AppHost;
import com.dalnebex.android.R;
import com.dalnebex.android.service.ChatGroupApi;
import com.dalnebex.android.service.GroupService;
import com.dalnebex.android.ui.MainActivity;
import com.dalnebex.android.ui.chat.ChatActivity;
import com.dalnebex.android.ui.chat.ChooseFriendsActivity;
import com.dalnebex.android.ui.chat.GroupSentMessageActivity;
import com.dalnebex.android.ui.chat.ShareToChatActivity;
import com.dalnebex.android.ui.group.YoumaiGroupActivity;
import com.dalnebex.stubs.StandIns;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** J29: one message to many friends, forwarding a message, sharing into a chat. */
@RunWith(RobolectricTestRunner.class)
public class MassMessageTest {

    /**
     * Runs once for the class, before any test and before the per-test reset.
     */
    @BeforeClass
    public static void standIns() {
        StandIns.start();
    }

    /**
     * Resets the process state before each test so earlier users and chats do not affect the next.
     */
    @Before
    public void freshProcess() throws Exception {
        ChatUsers.freshProcess();
    }

    @Test
    public void aGroupMessageReachesEachChosenFriendInTheirOwnChat() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        ChatUsers.User ann = ChatUsers.signUp("Ann");
        ChatUsers.User bob = ChatUsers.signUp("Bob");
        ChatUsers.User carl = ChatUsers.signUp("Carl");
        // The returned chat ids are used later to read each friend's copy of the message.
        String withBob = ChatUsers.befriend(ann, bob);
        String withCarl = ChatUsers.befriend(ann, carl);

        ActivityController<MainActivity> main = ChatUsers.open(ann);
        main.get().findViewById(R.id.tab_message).performClick();
        ChatUsers.run(500);
        ChatUsers.shown(main.get(), R.id.more_icon).performClick();
        ChatUsers.run(200);
        ChatUsers.click("Group message");
        Activity choose = AppHost.next();
        ChatUsers.run(1000);
        ListView friends = choose.findViewById(R.id.lv_list_choosefriends);
        AppHost.touch(friends.getChildAt(0).findViewById(R.id.addbook_friend_name));
        AppHost.touch(friends.getChildAt(1).findViewById(R.id.addbook_friend_name));
        choose.findViewById(R.id.right_button).performClick();
        Activity send = AppHost.next();
        assertTrue(send instanceof GroupSentMessageActivity);
        GridView recipients = send.findViewById(R.id.group_members);
        // One grid cell per picked friend: two friends were touched, so two cells.
        assertEquals(2, recipients.getChildCount());
        EditText text = send.findViewById(R.id.group_name_edit);
        // Sending with empty text must set an error on the field instead of sending.
        send.findViewById(R.id.right_button).performClick();
        assertNotNull(text.getError());
        text.setText("meeting at three");
        send.findViewById(R.id.right_button).performClick();
        ChatUsers.run(1000);
        // A successful send finishes the screen.
        assertTrue(send.isFinishing());
        ChatUsers.close(main);

        for (ChatUsers.User friend : new ChatUsers.User[] {bob, carl}) {
            main = ChatUsers.open(friend);
            // Each friend reads their own one-to-one chat with Ann, not a shared group.
            String groupId = friend == bob ? withBob : withCarl;
            ChatUsers.waitFor(() -> ChatDao.getInstance(ctx).getMessages(groupId, 1, 20).size() == 1);
            assertEquals("meeting at three", ChatDao.getInstance(ctx).getMessages(groupId, 1, 20).get(0).getContent());
            ChatUsers.close(main);
        }
    }

    @Test
    public void aMessageJustReceivedInTheOpenChatIsTheOneForwarded() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        ChatUsers.User ann = ChatUsers.signUp("Ann");
        ChatUsers.User bob = ChatUsers.signUp("Bob");
        ChatUsers.User carl = ChatUsers.signUp("Carl");
        String withAnn = ChatUsers.befriend(ann, bob);
        // Carl writes to Bob first and Ann second, so Bob's chat with Carl already holds Carl's
        // message when Ann's is forwarded into it.
        String withCarl = ChatUsers.befriend(carl, bob);
        ActivityController<MainActivity> main = ChatUsers.open(carl);
        ChatGroupApi.sendTextMessage(ctx, withCarl, "from Carl");
        ChatUsers.close(main);
        main = ChatUsers.open(ann);
        ChatGroupApi.sendTextMessage(ctx, withAnn, "from Ann");
        ChatUsers.close(main);

        ChatUsers.become(bob);
        // Bob's main screen is set up before his chat with Ann is launched over it.
        Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
        ChatActivity chat = AppHost.launch(ChatActivity.class, new Intent().putExtra(".chatgroup_id", withAnn));
        // The long click is made only after Ann's text is on screen, and it opens the message
        // menu.
        ChatUsers.waitFor(() -> AppHost.screen(chat).contains("from Ann"));
        ChatUsers.longClick("from Ann");
        ChatUsers.run(200);
        for (String item : new String[] {"Forward", "Delete"}) {
            View shown = ChatUsers.showing(item);
            // Each menu item must be one fifth of the screen width wide and 50 density-independent
            // pixels tall, within one pixel; at width 1080 and density 2.0 that is 216 by 100
            // pixels.
            assertEquals(item, ctx.getResources().getDisplayMetrics().widthPixels / 5, shown.getWidth());
            assertEquals(item, ctx.getResources().getDisplayMetrics().density * 50, shown.getHeight(), 1);
        }
        ChatUsers.click("Forward");
        Activity share = AppHost.next();
        assertTrue(share instanceof ShareToChatActivity);
        ChatUsers.run(1000);
        ListView chats = share.findViewById(R.id.share_to_chat_list);
        // Clicks the row whose chat id is the one with Carl, wherever it sits in the list.
        for (int i = 0; i < chats.getCount(); i++) {
            if (withCarl.equals(((ChatGroup) chats.getItemAtPosition(i)).getGroupId())) {
                chats.performItemClick(null, i, i);
            }
        }
        ChatUsers.run(1000);
        // The first message returned must be the forwarded one, sent by Bob with Ann's text,
        // rather than Carl's earlier message.
        List<ChatMessage> toCarl = ChatDao.getInstance(ctx).getMessages(withCarl, 1, 20);
        assertEquals(bob.id(), toCarl.get(0).getFromUserId());
        assertEquals("from Ann", toCarl.get(0).getContent());
    }

    @Test
    public void aProductSharedIntoANewChatWithAFriendAndIntoACircleReachesThem() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        // The admin call creates a product and returns JSON from which its id is read.
        String productId = new JSONObject(StandIns.admin("products", "{\"productName\": \"Growth Fund\"}")).getString("productId");
        ChatUsers.User ann = ChatUsers.signUp("Ann");
        ChatUsers.User bob = ChatUsers.signUp("Bob");
        String withBob = ChatUsers.befriend(ann, bob);
        ChatUsers.become(ann);
        // Ann creates a circle, finds it as her first group of type "059003" and invites Bob, so
        // both target chats include Bob.
        assertTrue(GroupService.createPublicGroup(ctx, "Fund Club", "funds", "").isSuccess());
        String circleId = GroupService.getGroups(ctx, "059003").getGroups().get(0).getGroupId();
        assertTrue(GroupService.inviteToGroup(ctx, circleId, new JSONArray().put(bob.id())).isSuccess());
        ActivityController<MainActivity> main = ChatUsers.open(ann);
        RecommendInfo product = new RecommendInfo();
        product.setRecommendId(productId);
        product.setRecommendName("Growth Fund");
        // The type set here is the value each received message must later report as its own type.
        product.setRecommendType(102005);

        // The cancel button on the share screen leads to the friend picker, where a new chat with
        // a friend is started.
        Activity share = AppHost.launch(ShareToChatActivity.class, new Intent().putExtra(".chat_recommend", product));
        ChatUsers.run(500);
        share.findViewById(R.id.chat_cancel).performClick();
        Activity choose = AppHost.next();
        assertTrue(choose instanceof ChooseFriendsActivity);
        ChatUsers.run(500);
        // The friend list must take more than half the window's height.
        assertTrue(choose.findViewById(R.id.lv_list_choosefriends).getHeight() > choose.getWindow().getDecorView().getHeight() / 2);
        AppHost.touch(((ListView) choose.findViewById(R.id.lv_list_choosefriends)).getChildAt(0).findViewById(R.id.addbook_friend_name));
        choose.findViewById(R.id.right_button).performClick();
        ChatUsers.run(1000);
        assertTrue(AppHost.next() instanceof ChatActivity);
        ChatUsers.run(1000);

        // The same product is shared a second time, into the circle, from the group list screen.
        Activity groups = AppHost.launch(YoumaiGroupActivity.class, new Intent().putExtra(".chat_recommend", product));
        ChatUsers.run(500);
        ListView list = groups.findViewById(R.id.friend_list);
        EditText search = groups.findViewById(R.id.friend_search_edit);
        // The search "Club (" must match no circle, even though the circle's name contains "Club";
        // clearing the search brings the full list back.
        search.setText("Club (");
        assertEquals(0, list.getCount());
        search.setText("");
        for (int i = 0; i < list.getCount(); i++) {
            if (circleId.equals(((ChatGroup) list.getItemAtPosition(i)).getGroupId())) {
                list.performItemClick(null, i, i);
            }
        }
        assertTrue(AppHost.next() instanceof ChatActivity);
        ChatUsers.run(1000);
        ChatUsers.close(main);

        ChatUsers.open(bob);
        // Bob waits until both the friend chat and the circle chat hold one message each.
        ChatUsers.waitFor(() -> ChatDao.getInstance(ctx).getMessages(withBob, 1, 20).size() == 1
                && ChatDao.getInstance(ctx).getMessages(circleId, 1, 20).size() == 1);
        for (String chat : new String[] {withBob, circleId}) {
            ChatMessage got = ChatDao.getInstance(ctx).getMessages(chat, 1, 20).get(0);
            assertEquals(102005, got.getType());
            // The message's recommend JSON must parse back to the shared product's id.
            assertEquals(productId, RecommendInfo.fromJson(new JSONObject(got.getRecommendInfo())).getRecommendId());
        }
    }
}
