/*
 * Robolectric tests that go from MainActivity into the my-connections screen and check what its
 * four pager tabs, its circles row and its group-chat row list and open. Each test first builds
 * server state with fixture calls made as one user after another, then opens the screen as Alice.
 * connections() and tab() do the navigation, names() cuts each list row down to its first text
 * line, and started() is drained before a tap so that the intent read afterwards is the one that
 * tap started.
 */
package com.dalnebex.android.social;

import static com.dalnebex.android.social.SocialFixtures.app;
import static com.dalnebex.android.social.SocialFixtures.as;
import static com.dalnebex.android.social.SocialFixtures.circle;
import static com.dalnebex.android.social.SocialFixtures.friends;
import static com.dalnebex.android.social.SocialFixtures.rows;
import static com.dalnebex.android.social.SocialFixtures.started;
import static com.dalnebex.android.social.SocialFixtures.tapRow;
import static com.dalnebex.android.social.SocialFixtures.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dalnebex.android.AppHost;
import com.dalnebex.android.R;
import com.dalnebex.android.bean.UserInfo;
import com.dalnebex.android.chat.ChatGroup;
import com.dalnebex.android.service.ChatGroupApi;
import com.dalnebex.android.service.ServiceManager;
import com.dalnebex.android.ui.chat.ChatActivity;
import com.dalnebex.android.ui.contactscircle.circle.Activity_MyCirclelist;
import com.dalnebex.android.ui.group.GroupDetailActivity;
import com.dalnebex.android.ui.namecard.GroupContactAddrActivity;
import com.dalnebex.android.ui.MainActivity;
import com.dalnebex.android.ui.contactscircle.ContactsCircleFragment;
import com.dalnebex.android.ui.friendcircle.FriendCircleListFragment;
import com.dalnebex.android.ui.friendcircle.MyFriendCircleActivity;
import com.dalnebex.android.ui.namecard.SuperNameCardActivity;
import com.dalnebex.stubs.StandIns;

import java.util.List;

import org.json.JSONArray;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J23: my connections in four tabs, each opening a card; my circles and my group chats. */
@RunWith(RobolectricTestRunner.class)
public class ConnectionsTest {

    @BeforeClass
    public static void standIns() {
        StandIns.start();
    }

    /**
     * Sets who as the session user and sends one relationship-status call toward whom. The session
     * stays with who afterwards, so callers must switch back with as() before opening screens.
     */
    static void follow(UserInfo who, UserInfo whom) throws Exception {
        as(who);
        assertTrue(ServiceManager.setRelationshipStatus(app(), whom.getAccountId(), "", "", "058001").isSuccess());
    }

    /** Opens my connections from the Contacts tab's second top button, as Alice. */
    static MyFriendCircleActivity connections() {
        MainActivity main = AppHost.launch(MainActivity.class, new Intent());
        // Runs the app's clock so the launched activity and its fragments can load before the tab
        // is clicked.
        AppHost.run(2000);
        main.findViewById(R.id.tab_contacts).performClick();
        AppHost.run(1000);
        // The Contacts tab fragment is found by type among the main fragment manager's fragments.
        // If none matches, nothing is clicked and the assertion below fails.
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            if (tab instanceof ContactsCircleFragment) {
                ((ContactsCircleFragment) tab).getSecondaryTopButton().performClick();
            }
        }
        // The instanceof check makes a wrong screen fail here with an assertion rather than later
        // as a cast error.
        Activity next = AppHost.next();
        assertTrue(next instanceof MyFriendCircleActivity);
        AppHost.run(2000);
        return (MyFriendCircleActivity) next;
    }

    /** Swipes to a tab of my connections and returns its list. */
    static ListView tab(MyFriendCircleActivity connections, int index) {
        ((ViewPager) connections.findViewById(R.id.pager_friendcircle)).setCurrentItem(index);
        AppHost.run(2000);
        // Every top-level fragment's child manager is searched, and seen restarts at zero for each
        // parent. Because && short-circuits, seen grows only on FriendCircleListFragment pages, so
        // index is a page's position among list pages in the child manager's order, not among all
        // pages.
        for (Fragment f : connections.getSupportFragmentManager().getFragments()) {
            int seen = 0;
            for (Fragment page : f.getChildFragmentManager().getFragments()) {
                if (page instanceof FriendCircleListFragment && seen++ == index) {
                    // The rows are read from the inner ListView wrapped by what getListView()
                    // returns.
                    return ((FriendCircleListFragment) page).getListView().getRefreshableView();
                }
            }
        }
        // Reached when no child manager holds that many list pages after the swipe.
        throw new AssertionError("no tab " + index);
    }

    /**
     * Joins the first line of each row's text with spaces. For example, rows "Carol\n..." and
     * "Bob\n..." give "Carol Bob". texts() ends every shown text with '\n', but a row with no text
     * has no newline and makes substring throw.
     */
    private static String names(ListView list) {
        StringBuilder out = new StringBuilder();
        for (String row : rows(list)) {
            out.append(row.substring(0, row.indexOf('\n'))).append(' ');
        }
        return out.toString().trim();
    }

    @Test
    public void fourTabsOfConnectionsOpenCards() throws Exception {
        UserInfo bob = user("Bob");
        UserInfo carol = user("Carol");
        UserInfo dave = user("Dave");
        UserInfo erin = user("Erin");
        UserInfo alice = user("Alice");
        // Bob becomes Alice's friend. Alice and Carol each call follow() toward the other, Alice
        // calls it toward Dave, and Erin calls it toward Alice. The assertions below expect Bob in
        // every tab, Carol in tabs 1 to 3, Dave only in tab 2 and Erin only in tab 3.
        friends(alice, bob);
        follow(alice, carol);
        follow(carol, alice);
        follow(alice, dave);
        follow(erin, alice);
        // The session must be Alice's before the screen opens, because the follow() calls left it
        // with Erin.
        as(alice);
        MyFriendCircleActivity connections = connections();

        ListView friendsTab = tab(connections, 0);
        assertEquals("Bob", names(friendsTab));
        // Bob's counts must appear as consecutive lines in this order. The row text is passed as
        // the failure message.
        assertTrue(rows(friendsTab).get(0), rows(friendsTab).get(0).contains("Followers\n1\nFriends\n1\nFollowing\n1"));
        // getChildAt counts laid-out children including headers, so skipping getHeaderViewsCount()
        // lands on the first data row. Its height must be positive and at most 470 / 3, which is
        // 156 by integer division.
        View row = friendsTab.getChildAt(friendsTab.getHeaderViewsCount());
        assertTrue(String.valueOf(row.getHeight()), row.getHeight() > 0 && row.getHeight() <= 470 / 3); // three rows or more to a screen
        assertEquals("Carol Bob", names(tab(connections, 1)));
        assertEquals("Dave Carol Bob", names(tab(connections, 2)));
        ListView followers = tab(connections, 3);
        assertEquals("Erin Carol Bob", names(followers));
        // A second MainActivity is launched so the My tab can be read after the connection lists
        // above have loaded.
        MainActivity main = AppHost.launch(MainActivity.class, new Intent());
        AppHost.run(1000);
        main.findViewById(R.id.tab_my).performClick();
        AppHost.run(3000);
        assertEquals("2", ((TextView) main.findViewById(R.id.txview_follownum)).getText().toString());
        // Empties the started-activity queue so the intent read after tapping Erin is that tap's
        // own.
        started();
        tapRow(followers, "Erin");
        Intent card = started();
        assertEquals(SuperNameCardActivity.class.getName(), card.getComponent().getClassName());
        // The card learns which account to show from the ".visited_accountId" extra.
        assertEquals(erin.getAccountId(), card.getStringExtra(".visited_accountId"));
    }

    @Test
    public void myCirclesAndMyGroupChatsOpenFromConnections() throws Exception {
        UserInfo bob = user("Bob");
        UserInfo carol = user("Carol");
        UserInfo alice = user("Alice");
        String anglers = circle("Anglers");
        // Alice, a friend of both Bob and Carol, owns one circle and then creates a chat group
        // with both. So the circle list should hold one row and the group-chat list two rows.
        friends(alice, bob);
        friends(alice, carol);
        as(alice);
        // Members are passed as a JSON array string of account ids. Alice is not in the array, yet
        // the row below expects three members.
        assertTrue(ChatGroupApi.createGroup(app(), new JSONArray().put(bob.getAccountId()).put(carol.getAccountId()).toString()).isSuccess());
        MyFriendCircleActivity connections = connections();

        // Whatever its id suggests, this row must open Activity_MyCirclelist, as the assertion
        // below requires.
        connections.findViewById(R.id.rl_invite_friend).performClick();
        Activity circles = AppHost.next();
        assertTrue(circles instanceof Activity_MyCirclelist);
        AppHost.run(2000);
        // The retry layout must be hidden once the list has loaded.
        assertFalse(circles.findViewById(R.id.retry_layout).isShown());
        ListView circleList = ((Activity_MyCirclelist) circles).getRefreshListView().getRefreshableView();
        assertTrue(rows(circleList).toString(), rows(circleList).size() == 1 && rows(circleList).get(0).contains("Anglers"));
        tapRow(circleList, "Anglers");
        Intent page = started();
        assertEquals(GroupDetailActivity.class.getName(), page.getComponent().getClassName());
        // The id circle() returned must reach GroupDetailActivity in the ".chatgroup_id" extra.
        assertEquals(anglers, page.getStringExtra(".chatgroup_id"));

        connections.findViewById(R.id.rl_group_addrbook).performClick();
        Activity chats = AppHost.next();
        assertTrue(chats instanceof GroupContactAddrActivity);
        AppHost.run(2000);
        ListView chatList = (ListView) chats.findViewById(R.id.group_list_view);
        List<String> rows = rows(chatList);
        assertEquals(rows.toString(), 2, rows.size());
        // The circle comes first, then the new chat, whose name is its two invitees joined by '、'.
        assertTrue(rows.toString(), rows.get(0).contains("Anglers") && rows.get(1).contains("Bob、Carol") && rows.get(1).contains("3 members"));
        tapRow(chatList, "Bob、Carol");
        Intent chat = started();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // ChatActivity receives the whole ChatGroup as a Serializable extra under ".chatgroup".
        assertEquals("Bob、Carol", ((ChatGroup) chat.getSerializableExtra(".chatgroup")).getGroupName());
    }

    @Test
    public void anEmptyTabSaysSo() throws Exception {
        // Only Alice exists, and signing up keeps her session, so connections() opens her lists
        // without a call to as().
        user("Alice");
        MyFriendCircleActivity connections = connections();

        assertEquals(0, rows(tab(connections, 0)).size());
        // The screen's text is both the failure message and the text searched for the empty-list
        // string.
        assertTrue(AppHost.screen(connections), AppHost.screen(connections).contains(connections.getString(R.string.text__nothing_from_mycustomers)));
    }
}
