/*
 * Drives the group-chat screens end to end under Robolectric: users are signed up and befriended
 * through ChatUsers, then one user's screens are clicked through. Results are checked on the
 * server through ChatGroupApi and in the local ChatDao store. The first test starts a group from
 * the Messages tab's more menu, then reopens the app as each member to see the message arrive. The
 * second test creates a group through the API and works through the detail screen's settings in
 * order, each step depending on the state the one before left. The private helpers read the group
 * back from the server and hand a finished screen's result to the screen that started it.
 */
package com.dalnebex.android.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.dalnebex.android.AppHost;
import com.dalnebex.android.R;
import com.dalnebex.android.bean.FriendList;
import com.dalnebex.android.service.ChatGroupApi;
import com.dalnebex.android.ui.MainActivity;
import com.dalnebex.android.ui.chat.ChatActivity;
import com.dalnebex.android.ui.chat.ChooseFriendsActivity;
import com.dalnebex.android.ui.chat.GroupChatDetailActivity;
import com.dalnebex.stubs.StandIns;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** J28: group chats started from the Messages tab, and their settings. */
@RunWith(RobolectricTestRunner.class)
public class GroupChatTest {

    /**
     * Runs once for the class, before any test and before the per-test reset below.
     */
    @BeforeClass
    public static void standIns() {
        StandIns.start();
    }

    /**
     * Resets the process state before each test, so users, friendships and groups from one test do
     * not carry into the next.
     */
    @Before
    public void freshProcess() throws Exception {
        ChatUsers.freshProcess();
    }

    @Test
    public void friendsPickedInTheMessagesTabStartAGroupChatThatTheMembersReceive() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        // Ann is befriended with both others, so her friend picker has the two rows the test later
        // touches at positions 0 and 1.
        ChatUsers.User ann = ChatUsers.signUp("Ann");
        ChatUsers.User bob = ChatUsers.signUp("Bob");
        ChatUsers.User carl = ChatUsers.signUp("Carl");
        ChatUsers.befriend(ann, bob);
        ChatUsers.befriend(ann, carl);

        ActivityController<MainActivity> main = ChatUsers.open(ann);
        main.get().findViewById(R.id.tab_message).performClick();
        // Gives the tab switch time to settle before the more icon is looked up and clicked.
        ChatUsers.run(500);
        ChatUsers.shown(main.get(), R.id.more_icon).performClick();
        ChatUsers.run(200);
        ChatUsers.click("Start a group chat");
        // The menu click is expected to start the friend picker, which the type check below
        // confirms.
        Activity choose = AppHost.next();
        ChatUsers.run(1000);
        assertTrue(choose instanceof ChooseFriendsActivity);
        ListView friends = choose.findViewById(R.id.lv_list_choosefriends);
        View second = friends.getChildAt(1);
        // The second row must be both shown and end within the list's height, so it is not cut off
        // at the bottom.
        assertTrue("both friends show whole", second.isShown() && second.getBottom() <= friends.getHeight());
        // Touching each row's name text selects that friend; the right button then confirms the
        // selection.
        AppHost.touch(friends.getChildAt(0).findViewById(R.id.addbook_friend_name));
        AppHost.touch(second.findViewById(R.id.addbook_friend_name));
        choose.findViewById(R.id.right_button).performClick();
        ChatUsers.run(1000);
        Activity chat = AppHost.next();
        assertTrue(chat instanceof ChatActivity);
        ChatUsers.run(1000);
        // After the per-test reset, the group just created is expected at index 0 of Ann's
        // default-type groups.
        ChatGroup group = ChatGroupManager.getInstance(ctx).listGroups(ChatGroupManager.TYPE_DEFAULT).get(0);
        // The server copy is checked for type and size: 3 members counts Ann plus the two friends
        // she picked.
        ChatGroup onServer = ChatGroupApi.getGroupInfo(ctx, "C8_006", group.getGroupId()).getGroups().get(0);
        assertEquals("018002", onServer.getGroupType());
        assertEquals(3, onServer.getMembers().size());
        String title = ((TextView) chat.findViewById(R.id.chat_head_title)).getText().toString();
        assertTrue(title, title.endsWith(" (3 members)"));
        assertEquals("Mention", ((TextView) ChatUsers.shown(chat, R.id.chat_add_member_btn)).getText().toString());
        EditText input = chat.findViewById(R.id.chat_input_text);
        input.setText("hello both");
        // The message is sent through the keyboard's send action, not a button.
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        ChatUsers.run(1000);
        // Ann's app is closed before each member's is opened, so only one user is active at a
        // time.
        ChatUsers.close(main);

        for (ChatUsers.User member : new ChatUsers.User[] {bob, carl}) {
            main = ChatUsers.open(member);
            // Each member waits until the local store holds exactly one message for the group,
            // which must be the text Ann sent.
            ChatUsers.waitFor(() -> ChatDao.getInstance(ctx).getMessages(group.getGroupId(), 1, 20).size() == 1);
            assertEquals("hello both", ChatDao.getInstance(ctx).getMessages(group.getGroupId(), 1, 20).get(0).getContent());
            ChatUsers.close(main);
        }
    }

    @Test
    public void theGroupSettingsRenameAddAndRemoveMembersMuteUnsaveClearAndQuit() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        ChatUsers.User ann = ChatUsers.signUp("Ann");
        ChatUsers.User bob = ChatUsers.signUp("Bob");
        ChatUsers.User carl = ChatUsers.signUp("Carl");
        ChatUsers.User dan = ChatUsers.signUp("Dan");
        ChatUsers.befriend(ann, bob);
        ChatUsers.befriend(ann, carl);
        ChatUsers.befriend(ann, dan);
        // Ann is made the current user so the API creates the group as her; the JSON array names
        // Bob and Carl, giving three members with Ann.
        ChatUsers.become(ann);
        String groupId = ChatGroupApi.createGroup(ctx, "[\"" + bob.id() + "\",\"" + carl.id() + "\"]").getGroupId();
        ChatUsers.open(ann);
        // The chat is opened directly with the group id extra rather than through the Messages
        // tab.
        ChatActivity chat = AppHost.launch(ChatActivity.class, new Intent().putExtra(".chatgroup_id", groupId));
        ChatUsers.run(1000);
        EditText input = chat.findViewById(R.id.chat_input_text);
        // A message is sent now so that clearing the history later has something to remove.
        input.setText("before clearing");
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        ChatUsers.run(500);
        chat.findViewById(R.id.chat_head_btn).performClick();
        Activity detail = AppHost.next();
        ChatUsers.run(1000);
        assertTrue(detail instanceof GroupChatDetailActivity);

        // A height above zero shows the row was laid out, not only present in the view tree.
        assertTrue(detail.findViewById(R.id.chat_name_layout).getHeight() > 0);
        detail.findViewById(R.id.chat_name_layout).performClick();
        Activity rename = AppHost.next();
        ((EditText) rename.findViewById(R.id.et_groupname_changegroupname)).setText("Partners");
        assertTrue(rename.findViewById(R.id.btn_save_groupname_changegroupname).isEnabled());
        rename.findViewById(R.id.btn_save_groupname_changegroupname).performClick();
        ChatUsers.run(1000);
        // The rename screen finishes itself on save; its result is handed back to the detail
        // screen before the server name is checked.
        returnResult(detail, rename);
        assertEquals("Partners", serverGroup(groupId).getGroupName());

        GridView grid = detail.findViewById(R.id.room_member_gridview);
        // The last grid cell opens the friend picker for adding members.
        grid.performItemClick(null, grid.getCount() - 1, 0);
        Activity choose = AppHost.next();
        ChatUsers.run(1000);
        ListView friends = choose.findViewById(R.id.lv_list_choosefriends);
        // The first row is expected to be unavailable; the third row, picked next, must be Dan,
        // since he is the one added below.
        assertFalse(((FriendList.Friend) friends.getItemAtPosition(0)).isAvailable());
        AppHost.touch(friends.getChildAt(2).findViewById(R.id.addbook_friend_name));
        choose.findViewById(R.id.right_button).performClick();
        returnResult(detail, choose);
        ChatUsers.run(1000);
        // Member ids come back in server order, so this checks Dan was appended after the existing
        // three.
        assertEquals(List.of(ann.id(), bob.id(), carl.id(), dan.id()), memberIds(groupId));

        // The long click at position 0 comes first; the click at position 2 that follows removes
        // Carl, the third member, leaving Ann, Bob and Dan.
        grid.getOnItemLongClickListener().onItemLongClick(grid, null, 0, 0);
        grid.performItemClick(null, 2, 2);
        ChatUsers.run(1000);
        assertEquals(List.of(ann.id(), bob.id(), dan.id()), memberIds(groupId));

        assertTrue(detail.findViewById(R.id.summary_button).getHeight() > 0);
        // After the save button is clicked the server reports notifications off and
        // save-in-contact on; the pin button then turns save-in-contact off again.
        detail.findViewById(R.id.save_button).performClick();
        ChatUsers.run(1000);
        assertFalse(serverGroup(groupId).isMsgNotify());
        assertTrue(serverGroup(groupId).isSaveInContact());
        detail.findViewById(R.id.pin_button).performClick();
        ChatUsers.run(1000);
        assertFalse(serverGroup(groupId).isSaveInContact());

        detail.findViewById(R.id.clear_history_button).performClick();
        // Clearing history asks for confirmation, answered by clicking the dialog's OK text.
        ChatUsers.click(ctx.getString(android.R.string.ok));
        ChatUsers.run(1000);
        // No local messages left shows the message sent earlier was removed.
        assertEquals(0, ChatDao.getInstance(ctx).getMessages(groupId, 1, 20).size());

        detail.findViewById(R.id.exit_chat_button).performClick();
        ChatUsers.click(ctx.getString(android.R.string.ok));
        ChatUsers.run(1000);
        // Quitting the group must finish both the detail screen and the chat under it.
        assertTrue(detail.isFinishing());
        assertTrue(chat.isFinishing());
        // Membership is read as Bob, who is still a member; the expected list is the previous one
        // without Ann.
        ChatUsers.become(bob);
        assertEquals(List.of(bob.id(), dan.id()), memberIds(groupId));
    }

    /**
     * Fetches the group by id from the server with the same "C8_006" argument as the first test
     * and takes the first group in the reply.
     */
    private static ChatGroup serverGroup(String groupId) throws Exception {
        return ChatGroupApi.getGroupInfo(RuntimeEnvironment.getApplication(), "C8_006", groupId).getGroups().get(0);
    }

    /**
     * Keeps the server's member order, so comparing with a list checks both who is in the group
     * and their order.
     */
    private static List<String> memberIds(String groupId) throws Exception {
        List<String> out = new ArrayList<>();
        for (GroupMember m : serverGroup(groupId).getMembers()) {
            out.add(m.getAccountId());
        }
        return out;
    }

    /** The screen that was started for a result finishes: its result goes back, as Android hands it on. */
    private static void returnResult(Activity to, Activity finished) {
        // The finished screen must have called finish, or there is no result to deliver.
        assertTrue(finished.isFinishing());
        // The caller's pending start-for-result is taken off its queue, and the finished screen's
        // result code and data are delivered against that intent.
        Intent started = shadowOf(to).getNextStartedActivityForResult().intent;
        shadowOf(to).receiveResult(started, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }
}
