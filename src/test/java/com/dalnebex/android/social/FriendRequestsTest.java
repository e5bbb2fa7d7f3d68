/*
 * Robolectric tests of the reminders screen reached from the Messages tab: a pending request with
 * a common friend, another reminder, accepting from the list, and clearing all. In setup, each
 * sender sends its status call as itself, then the session returns to Alice before
 * remindersScreen() opens the screen. row() looks a row up again after every action instead of
 * keeping a view. relation() and reminders() read the server's side as a given user and then
 * restore the session.
 */
package com.dalnebex.android.social;

import static com.dalnebex.android.social.SocialFixtures.app;
import static com.dalnebex.android.social.SocialFixtures.as;
import static com.dalnebex.android.social.SocialFixtures.friends;
import static com.dalnebex.android.social.SocialFixtures.relation;
import static com.dalnebex.android.social.SocialFixtures.reminders;
import static com.dalnebex.android.social.SocialFixtures.rows;
import static com.dalnebex.android.social.SocialFixtures.started;
import static com.dalnebex.android.social.SocialFixtures.texts;
import static com.dalnebex.android.social.SocialFixtures.toast;
import static com.dalnebex.android.social.SocialFixtures.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.dalnebex.android.AppHost;
import com.dalnebex.android.R;
import com.dalnebex.android.bean.UserInfo;
import com.dalnebex.android.service.ServiceManager;
import com.dalnebex.android.ui.MainActivity;
import com.dalnebex.android.ui.chat.ChatActivity;
import com.dalnebex.android.ui.chat.ChatListFragment;
import com.dalnebex.android.ui.chat.friendremind.Activity_FriendRemind;
import com.dalnebex.android.ui.namecard.SuperNameCardActivity;
import com.dalnebex.stubs.StandIns;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J26: friend requests and other reminders, with common friends; accept; clear all. */
@RunWith(RobolectricTestRunner.class)
public class FriendRequestsTest {

    @BeforeClass
    public static void standIns() {
        StandIns.start();
    }

    /** The reminders screen, opened from the Messages tab's entry. */
    static Activity_FriendRemind remindersScreen() {
        MainActivity main = AppHost.launch(MainActivity.class, new Intent());
        AppHost.run(2000);
        main.findViewById(R.id.tab_message).performClick();
        AppHost.run(1000);
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            if (tab instanceof ChatListFragment) {
                // The reminders entry must have been laid out with a height before it is clicked.
                assertTrue(tab.getView().findViewById(R.id.friend_remind_layout).getHeight() > 0);
                tab.getView().findViewById(R.id.friend_remind_layout).performClick();
            }
        }
        Activity next = AppHost.next();
        // On failure, the message names whatever activity was started, or null.
        assertTrue(String.valueOf(next), next instanceof Activity_FriendRemind);
        AppHost.run(2000);
        return (Activity_FriendRemind) next;
    }

    /** The row that shows the text, on screen: the list is scrolled to it as a user scrolls. */
    private static View row(ListView list, String text) {
        // Matches text on a detached copy of each row from getView(i, null, list), then returns
        // the row AppHost.shownRow gives for the same adapter position. Since i counts from 0,
        // header rows are part of the positions.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (texts(list.getAdapter().getView(i, null, list)).contains(text)) {
                return AppHost.shownRow(list, i);
            }
        }
        // The failure message lists every row so a missing name can be seen against the others.
        throw new AssertionError("no row shows " + text + " in " + rows(list));
    }

    @Test
    public void acceptedRequesterIsAFriendOnBothSides() throws Exception {
        UserInfo carol = user("Carol");
        UserInfo bob = user("Bob");
        UserInfo dave = user("Dave");
        UserInfo alice = user("Alice");
        // Carol becomes a friend of both Alice and Bob, so she is their common friend.
        friends(alice, carol);
        friends(bob, carol);
        as(bob);
        // Bob makes only the first of the two calls friends() makes, so his request stays
        // unanswered. Dave makes the same call follow() makes in ConnectionsTest, which gives a
        // reminder of another kind.
        assertTrue(ServiceManager.setRelationshipStatus(app(), alice.getAccountId(), "", "", "058003").isSuccess());
        as(dave);
        assertTrue(ServiceManager.setRelationshipStatus(app(), alice.getAccountId(), "", "", "058001").isSuccess());
        as(alice);

        Activity_FriendRemind screen = remindersScreen();
        ListView list = screen.getRefreshListView().getRefreshableView();
        String fromBob = texts(row(list, "Bob"));
        // Bob's row must carry the request wording, Carol as the common friend, and the accept
        // label.
        assertTrue(fromBob, fromBob.contains("请求添加你为好友") && fromBob.contains("Carol") && fromBob.contains("接受"));
        assertTrue(texts(row(list, "Dave")).contains("相互关注"));

        // The action button is pressed through AppHost.touch on the row brought on screen.
        AppHost.touch(row(list, "Bob").findViewById(R.id.btn_remind_action));
        AppHost.run(2000);
        // The new status must be seen from both sides, each read from the server as that user.
        assertEquals("017001", relation(alice, bob));
        assertEquals("017001", relation(bob, alice));
        // After accepting, the same button must show a different label.
        assertEquals("发消息", ((Button) row(list, "Bob").findViewById(R.id.btn_remind_action)).getText().toString());
        started();
        // Clicking the relabelled button must now start ChatActivity showing Bob. Finishing it
        // returns to the reminders list for the name check.
        row(list, "Bob").findViewById(R.id.btn_remind_action).performClick();
        Activity chat = AppHost.next();
        assertTrue(String.valueOf(chat), chat instanceof ChatActivity);
        assertTrue(AppHost.screen(chat), AppHost.screen(chat).contains("Bob"));
        chat.finish();

        started();
        // Touching the name, not the button, must open Bob's card.
        AppHost.touch(row(list, "Bob").findViewById(R.id.tv_remind_name));
        Intent card = started();
        assertEquals(SuperNameCardActivity.class.getName(), card.getComponent().getClassName());
        assertEquals(bob.getAccountId(), card.getStringExtra(".visited_accountId"));
    }

    @Test
    public void clearAllEmptiesTheListHereAndOnTheServer() throws Exception {
        UserInfo bob = user("Bob");
        UserInfo alice = user("Alice");
        as(bob);
        // Bob's single call leaves Alice exactly one reminder, as the row count below checks.
        assertTrue(ServiceManager.setRelationshipStatus(app(), alice.getAccountId(), "", "", "058001").isSuccess());
        as(alice);
        Activity_FriendRemind screen = remindersScreen();
        ListView list = screen.getRefreshListView().getRefreshableView();
        assertEquals(1, rows(list).size());

        // The bottom-left button clears every reminder.
        screen.findViewById(R.id.bottom_left_button).performClick();
        AppHost.run(2000);

        // The clear is checked four ways: the toast, the list on screen, the server's reminders
        // fetched as Alice, and a newly opened reminders screen.
        assertEquals(screen.getString(R.string.clear_success), toast());
        assertEquals(0, rows(list).size());
        assertTrue(reminders(alice).isEmpty());
        assertEquals(0, rows(remindersScreen().getRefreshListView().getRefreshableView()).size());
    }
}
