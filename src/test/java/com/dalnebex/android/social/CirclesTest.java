/*
 * Exercises circles from a user's side: finding a recommended circle on the Contacts tab and
 * applying with a message, creating a circle from the page's top button, form checks that refuse
 * incomplete input, quitting, and opening a seminar from its circle page. Activities are started
 * with AppHost.launch. Screens they open are taken with AppHost.next() or, for bare intents,
 * started(). Every outcome is then checked through GroupService or NoticeService, often after as()
 * switches to the other user to see what reached them.
 */
package com.dalnebex.android.social;

import static com.dalnebex.android.social.SocialFixtures.app;
import static com.dalnebex.android.social.SocialFixtures.as;
import static com.dalnebex.android.social.SocialFixtures.circle;
import static com.dalnebex.android.social.SocialFixtures.circleOf;
import static com.dalnebex.android.social.SocialFixtures.confirm;
import static com.dalnebex.android.social.SocialFixtures.friends;
import static com.dalnebex.android.social.SocialFixtures.returnTo;
import static com.dalnebex.android.social.SocialFixtures.rows;
import static com.dalnebex.android.social.SocialFixtures.seminar;
import static com.dalnebex.android.social.SocialFixtures.started;
import static com.dalnebex.android.social.SocialFixtures.tapRow;
import static com.dalnebex.android.social.SocialFixtures.toast;
import static com.dalnebex.android.social.SocialFixtures.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dalnebex.android.AppHost;
import com.dalnebex.android.R;
import com.dalnebex.android.bean.NoticeList;
import com.dalnebex.android.bean.UserInfo;
import com.dalnebex.android.chat.ChatGroup;
import com.dalnebex.android.service.GroupService;
import com.dalnebex.android.service.NoticeService;
import com.dalnebex.android.ui.MainActivity;
import com.dalnebex.android.ui.contactscircle.ContactsCircleFragment;
import com.dalnebex.android.ui.contactscircle.circle.CircleListFragment;
import com.dalnebex.android.ui.group.ApplyForGroupActivity;
import com.dalnebex.android.ui.group.FillInGroupInfoActivity;
import com.dalnebex.android.ui.group.GroupDetailActivity;
import com.dalnebex.android.ui.investment.seminar.Activity_SeminarDetail;
import com.dalnebex.android.ui.namecard.SuperNameCardActivity;
import com.dalnebex.android.view.TriangularTabStripView;
import com.dalnebex.stubs.StandIns;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** J21: recommended circles, a circle's page and its linked seminar, applying with a message, creating a circle, quitting. */
@RunWith(RobolectricTestRunner.class)
public class CirclesTest {

    @BeforeClass
    public static void standIns() {
        // Starts StandIns once for the class, before any activity or service call.
        StandIns.start();
    }

    /** The Contacts tab's circles page; returns the contacts fragment. */
    static ContactsCircleFragment circlesPage(MainActivity main) {
        // Clicks the Contacts tab, finds the ContactsCircleFragment among MainActivity's
        // fragments, and then selects tab 1 of its strip. The 3000 ms run gives the circle lists
        // time to load. The method fails with an AssertionError if no contacts fragment is found.
        main.findViewById(R.id.tab_contacts).performClick();
        AppHost.run(1000);
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            if (tab instanceof ContactsCircleFragment) {
                ((TriangularTabStripView) tab.getView().findViewById(R.id.customTabStrip))
                        .getTabView(1).performClick();
                AppHost.run(3000);
                return (ContactsCircleFragment) tab;
            }
        }
        throw new AssertionError("no contacts tab");
    }

    /** A list of the circles page: 0 recommended, 1 all. */
    static ListView circleList(ContactsCircleFragment contacts, int page) {
        // Searches two levels of child fragment managers and counts CircleListFragment instances
        // in the order they are found. The seen++ == page test compares before incrementing: for
        // page 1, the first list sees 0 and fails, which raises seen to 1, and the second list
        // then matches.
        int seen = 0;
        for (Fragment pageFragment : contacts.getChildFragmentManager().getFragments()) {
            for (Fragment list : pageFragment.getChildFragmentManager().getFragments()) {
                if (list instanceof CircleListFragment && seen++ == page) {
                    return ((CircleListFragment) list).getListView().getRefreshableView();
                }
            }
        }
        throw new AssertionError("no circle list " + page);
    }

    private static GroupDetailActivity open(String groupId) {
        // Starts the page through AppHost without keeping a lifecycle controller, so these tests
        // cannot cycle it the way CircleAdminTest does.
        GroupDetailActivity page = AppHost.launch(GroupDetailActivity.class,
                new Intent().putExtra(".chatgroup_id", groupId));
        AppHost.run(2000);
        return page;
    }

    @Test
    public void recommendedCircleOpensAndTakesAnApplication() throws Exception {
        // Bob creates the circle before Alice exists, which makes him its owner. Their friendship
        // is what the "Your friends here (1)" line counts.
        UserInfo bob = user("Bob");
        String anglers = circle("Anglers");
        UserInfo alice = user("Alice");
        friends(alice, bob);
        as(alice);
        MainActivity main = AppHost.launch(MainActivity.class, new Intent());
        AppHost.run(2000);

        ContactsCircleFragment contacts = circlesPage(main);
        // Checks that the tab shown is the circles page and not the tags page.
        assertTrue(AppHost.screen(main).contains("Circles") && !AppHost.screen(main).contains("My tags"));
        ListView recommended = circleList(contacts, 0);
        List<String> rows = rows(recommended);
        // The recommended circle must be the first row, with its member count. The full row list
        // is passed as the failure message.
        assertTrue(rows.toString(), rows.get(0).contains("Anglers") && rows.get(0).contains("· 1 members"));
        tapRow(recommended, "Anglers");
        Activity page = AppHost.next();
        AppHost.run(2000);
        assertTrue(page instanceof GroupDetailActivity);
        String shown = AppHost.screen(page);
        assertTrue(shown, shown.contains("About Anglers") && shown.contains("Bob") && shown.contains(anglers));
        // The member count label keeps its leading space and parentheses.
        assertEquals(" (1 members)", ((TextView) page.findViewById(R.id.cgd_member_count)).getText().toString());
        assertTrue(shown, shown.contains("Your friends here (1)"));

        page.findViewById(R.id.cgd_join_button).performClick();
        Activity apply = AppHost.next();
        assertTrue(apply instanceof ApplyForGroupActivity);
        ((EditText) apply.findViewById(R.id.apply_input_field)).setText("I fish on Sundays");
        apply.findViewById(R.id.right_button).performClick();
        AppHost.run(2000);
        // After the application is sent and control returns to the page, the join button is
        // disabled.
        returnTo(page, apply);
        assertFalse(page.findViewById(R.id.cgd_join_button).isEnabled());

        as(bob);
        // The application reaches Bob as his newest notice. It carries the group id, Alice's
        // message and her account id.
        NoticeList.Notice application = NoticeService.getNoticeList(app(), "-1").getNoticeList().get(0);
        assertEquals(anglers, application.getGroupId());
        assertEquals("I fish on Sundays", application.getReason());
        assertEquals(alice.getAccountId(), application.getApplicantId());
    }

    @Test
    public void topButtonOfTheCirclesPageCreatesACircle() throws Exception {
        // Alice is created with no circles, so the group list read below can only hold the one
        // made through the form.
        UserInfo alice = user("Alice");
        MainActivity main = AppHost.launch(MainActivity.class, new Intent());
        AppHost.run(2000);

        circlesPage(main).getPrimaryTopButton().performClick();
        Activity form = AppHost.next();
        assertTrue(form instanceof FillInGroupInfoActivity);
        ((EditText) form.findViewById(R.id.group_name_edittext)).setText("Night owls");
        ((EditText) form.findViewById(R.id.group_intro_input_edittext)).setText("For traders who stay up late");
        form.findViewById(R.id.right_button).performClick();
        AppHost.run(2000);

        assertTrue(form.isFinishing());
        // Exactly one group comes back, with the typed name and the role code stored for its
        // creator.
        List<ChatGroup> mine = GroupService.getGroups(app(), "059003").getGroups();
        assertEquals(1, mine.size());
        assertEquals("Night owls", mine.get(0).getGroupName());
        assertEquals("043001", mine.get(0).getGroupRoleCode());

        // The circle also appears on Alice's business card, so creating it affects another screen
        // as well.
        SuperNameCardActivity card = BusinessCardTest.card(alice);
        assertTrue(AppHost.screen(card).contains("Night owls"));
        assertTrue(AppHost.screen(card), AppHost.screen(card).contains("My business card"));
        // Scans the Group log tag so that a JSONException that was caught and only logged still
        // fails the test, even though the screens above looked right.
        for (ShadowLog.LogItem logged : ShadowLog.getLogsForTag("Group")) {
            assertFalse(logged.toString(), logged.throwable instanceof JSONException);
        }
    }

    @Test
    public void formsRefuseWhatTheyCannotSend() throws Exception {
        UserInfo bob = user("Bob");
        String anglers = circle("Anglers");
        user("Alice");

        FillInGroupInfoActivity form = AppHost.launch(FillInGroupInfoActivity.class, new Intent());
        // With no name, the form shows a name-required toast. With a name but the short intro, it
        // shows the intro hint toast instead, and the form stays open.
        form.findViewById(R.id.right_button).performClick();
        assertEquals(form.getString(R.string.not_fill_in_group_name), toast());
        ((EditText) form.findViewById(R.id.group_name_edittext)).setText("Night owls");
        ((EditText) form.findViewById(R.id.group_intro_input_edittext)).setText("Too short");
        form.findViewById(R.id.right_button).performClick();
        assertEquals(form.getString(R.string.club_intro_hint), toast());
        AppHost.run(1000);
        assertFalse(form.isFinishing());

        ApplyForGroupActivity apply = AppHost.launch(ApplyForGroupActivity.class,
                new Intent().putExtra(".chatgroup_id", anglers));
        // An application with no message sets a required-field error on the input, and the screen
        // stays open.
        apply.findViewById(R.id.right_button).performClick();
        AppHost.run(1000);
        assertEquals(apply.getString(R.string.required), ((EditText) apply.findViewById(R.id.apply_input_field)).getError());
        assertFalse(apply.isFinishing());

        // Neither refused form created a group for Alice or sent Bob a notice.
        assertTrue(GroupService.getGroups(app(), "059003").getGroups().isEmpty());
        as(bob);
        assertTrue(NoticeService.getNoticeList(app(), "-1").getNoticeList().isEmpty());
    }

    @Test
    public void aMemberQuitsACircle() throws Exception {
        UserInfo bob = user("Bob");
        String anglers = circle("Anglers");
        UserInfo alice = user("Alice");
        as(bob);
        // Bob invites Alice through the service, so she joins as a plain member and is not shown
        // the owner's control.
        assertTrue(GroupService.inviteToGroup(app(), anglers, new JSONArray().put(alice.getAccountId())).isSuccess());
        as(alice);

        GroupDetailActivity page = open(anglers);
        assertFalse(page.findViewById(R.id.cgd_transfer_group).isShown());
        // For a plain member this button quits the circle, after a confirmation.
        page.findViewById(R.id.cgd_dismiss_group).performClick();
        confirm();
        AppHost.run(2000);

        assertTrue(page.isFinishing());
        // Alice no longer has the circle, and Bob's circle is down to a single member, Bob
        // himself.
        assertTrue(GroupService.getGroups(app(), "059003").getGroups().isEmpty());
        as(bob);
        assertEquals(1, GroupService.getGroupInfo(app(), "C9_007", anglers).getGroups().get(0).getMembers().size());
    }

    @Test
    public void aSeminarsCirclePageOpensTheSeminar() throws Exception {
        UserInfo bob = user("Bob");
        // seminar() creates a seminar owned by Bob. circleOf() gives the id of the circle linked
        // to it, which Alice then opens.
        String seminar = seminar(bob, "Rates webinar");
        user("Alice");

        GroupDetailActivity page = open(circleOf(seminar));
        TextView linked = (TextView) page.findViewById(R.id.cgd_role);
        assertEquals(page.getString(R.string.chat_group_role_name_induction), linked.getText().toString());
        // Called once before the click, so the next started() returns the intent the click fires
        // rather than an earlier one.
        started();
        linked.performClick();
        Intent detail = started();
        assertEquals(Activity_SeminarDetail.class.getName(), detail.getComponent().getClassName());
        // The click opens the seminar detail screen with the seminar's id as its extra.
        assertEquals(seminar, detail.getStringExtra(".online_activity_id"));
    }
}
