/*
 * Drives the circle detail screen through Robolectric as the circle's owner, an admin, a plain
 * member and an outsider, and checks each change both on screen and by reading the group back
 * through GroupService. open() builds GroupDetailActivity from a group id extra, and every screen
 * it starts is taken with AppHost.next(). onServer() and roleOf() then read the group and its
 * members again so the assertions compare against stored state, not only the views. Each click
 * that sends a request is followed by AppHost.run so the request finishes before anything is
 * asserted. comeBack() cycles the detail page's lifecycle after another screen has changed data,
 * before the page is checked again.
 */
package com.dalnebex.android.social;

import static com.dalnebex.android.social.SocialFixtures.app;
import static com.dalnebex.android.social.SocialFixtures.as;
import static com.dalnebex.android.social.SocialFixtures.circle;
import static com.dalnebex.android.social.SocialFixtures.confirm;
import static com.dalnebex.android.social.SocialFixtures.friends;
import static com.dalnebex.android.social.SocialFixtures.returnTo;
import static com.dalnebex.android.social.SocialFixtures.rows;
import static com.dalnebex.android.social.SocialFixtures.tapRow;
import static com.dalnebex.android.social.SocialFixtures.texts;
import static com.dalnebex.android.social.SocialFixtures.until;
import static com.dalnebex.android.social.SocialFixtures.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.dalnebex.android.AppHost;
import com.dalnebex.android.R;
import com.dalnebex.android.bean.UserInfo;
import com.dalnebex.android.chat.ChatGroup;
import com.dalnebex.android.chat.GroupMember;
import com.dalnebex.android.service.GroupService;
import com.dalnebex.android.ui.chat.ChooseFriendsActivity;
import com.dalnebex.android.ui.group.ChangeAnnouncementActivity;
import com.dalnebex.android.ui.group.ChangeGroupIntroActivity;
import com.dalnebex.android.ui.group.GroupDetailActivity;
import com.dalnebex.android.ui.group.GroupMembersActivity;
import com.dalnebex.stubs.StandIns;

import java.util.List;

import org.json.JSONArray;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** J22: the owner edits and pins the announcement, edits the intro, invites, manages roles, removes, dismisses. */
@RunWith(RobolectricTestRunner.class)
public class CircleAdminTest {

    @BeforeClass
    public static void standIns() {
        // Runs once for the class, so StandIns is started before any test builds an activity or
        // calls GroupService.
        StandIns.start();
    }

    private static ActivityController<GroupDetailActivity> open(String groupId) {
        // setup() drives create, start and resume so the views exist. The 2000 ms run then lets
        // the page's group load finish before callers read any view. The method returns the
        // controller rather than the activity so that comeBack() can cycle its lifecycle.
        ActivityController<GroupDetailActivity> page = Robolectric.buildActivity(GroupDetailActivity.class,
                new Intent().putExtra(".chatgroup_id", groupId)).setup();
        AppHost.run(2000);
        return page;
    }

    /** The page goes to the background while another screen runs, and comes back to the front. */
    private static void comeBack(ActivityController<GroupDetailActivity> page) {
        // The tests expect the page to show edits made on other screens, so this full
        // pause-to-resume cycle gives any lifecycle-triggered reload its chance to run, and the
        // 500 ms run lets that reload finish.
        page.pause().stop().restart().start().resume();
        AppHost.run(500);
    }

    private static ChatGroup onServer(String groupId) throws Exception {
        // Always passes "C9_007" and takes the first group of the response, so it assumes the
        // lookup returned at least one group.
        return GroupService.getGroupInfo(app(), "C9_007", groupId).getGroups().get(0);
    }

    private static String roleOf(String groupId, UserInfo user) throws Exception {
        // Scans the stored member list for a matching account id. The null result means "not a
        // member", which the removal check relies on.
        for (GroupMember m : onServer(groupId).getMembers()) {
            if (m.getAccountId().equals(user.getAccountId())) {
                return m.getRoleCodeInGroup();
            }
        }
        return null;
    }

    /** Opens the action menu of a member on the manage screen and picks an action. */
    private static void act(GroupMembersActivity manage, String member, String action) {
        // The member's row is found by its label. ShadowDialog.getLatestDialog() then picks the
        // menu the tap just opened, so the manage screen must be the one in front. The 2000 ms run
        // lets the role change or removal reach the server before roleOf() reads it.
        tapRow((ListView) manage.findViewById(R.id.group_member_list), member);
        Dialog menu = ShadowDialog.getLatestDialog();
        tapRow((ListView) menu.findViewById(R.id.menu_list), action);
        AppHost.run(2000);
    }

    @Test
    public void ownerEditsAndPinsTheAnnouncementAndEditsTheIntro() throws Exception {
        // Bob creates the circle right after he is added, so he is its owner for the whole test.
        user("Bob");
        String anglers = circle("Anglers");
        ActivityController<GroupDetailActivity> screen = open(anglers);
        GroupDetailActivity page = screen.get();

        // On the owner's page this button opens the announcement editor, as the instanceof check
        // below confirms.
        page.findViewById(R.id.cgd_quit_group).performClick();
        Activity announcement = AppHost.next();
        assertTrue(announcement instanceof ChangeAnnouncementActivity);
        ((EditText) announcement.findViewById(R.id.ca_announcement_edittext)).setText("Meet at the pier at six");
        announcement.findViewById(R.id.ca_save_button).performClick();
        AppHost.run(2000);
        // The editor closing after save is what shows the save went through; the server read below
        // confirms the stored text.
        assertTrue(announcement.isFinishing());
        assertEquals("Meet at the pier at six", onServer(anglers).getGroupAnnouncement());

        // A single click on this checkbox moves the new circle from unpinned to pinned.
        page.findViewById(R.id.cgd_verification_checkbox).performClick();
        AppHost.run(2000);
        assertTrue(onServer(anglers).isTopFlag());

        page.findViewById(R.id.cgd_edit).performClick();
        Activity intro = AppHost.next();
        assertTrue(intro instanceof ChangeGroupIntroActivity);
        ((EditText) intro.findViewById(R.id.introduction_edittext)).setText("Sea fishing every weekend, all welcome");
        intro.findViewById(R.id.change_intro_submit_button).performClick();
        AppHost.run(2000);
        assertTrue(intro.isFinishing());
        assertEquals("Sea fishing every weekend, all welcome", onServer(anglers).getGroupIntro());

        // The intro was changed on its own screen, so the detail page only shows the new intro
        // after it comes back to the front.
        comeBack(screen);
        assertTrue(texts(page.findViewById(R.id.cgd_scrollview)).contains("Sea fishing every weekend, all welcome"));
        // Reopening the editor must show the saved announcement, so the editor loads the current
        // text rather than starting empty.
        page.findViewById(R.id.cgd_quit_group).performClick();
        Activity again = AppHost.next();
        assertEquals("Meet at the pier at six", ((EditText) again.findViewById(R.id.ca_announcement_edittext)).getText().toString());
    }

    @Test
    public void ownerInvitesAFriendManagesRolesAndRemovesAMember() throws Exception {
        UserInfo carol = user("Carol");
        UserInfo dave = user("Dave");
        UserInfo bob = user("Bob");
        // Both friendships are needed so that Carol and Dave appear as rows in the friend chooser.
        friends(bob, carol);
        friends(bob, dave);
        as(bob);
        String anglers = circle("Anglers");
        // Carol joins through the service before the page opens, so she is already a member the
        // manage screen can act on.
        assertTrue(GroupService.inviteToGroup(app(), anglers, new JSONArray().put(carol.getAccountId())).isSuccess());
        ActivityController<GroupDetailActivity> screen = open(anglers);
        GroupDetailActivity page = screen.get();

        page.findViewById(R.id.cgd_invite).performClick();
        Activity choose = AppHost.next();
        assertTrue(choose instanceof ChooseFriendsActivity);
        ListView friendList = (ListView) choose.findViewById(R.id.lv_list_choosefriends);
        // Friend rows load in the background, so the test waits until both rows exist before
        // tapping Dave.
        until(() -> rows(friendList).size() == 2);
        tapRow(friendList, "Dave");
        // returnTo hands the chooser's result back to the detail page, and the run lets the
        // resulting invite reach the server.
        returnTo(page, choose);
        AppHost.run(2000);
        // An invited member gets this role code. Carol returns to the same code when her admin
        // role is removed below.
        assertEquals("043003", roleOf(anglers, dave));
        assertTrue(texts(page.findViewById(R.id.member_section)).contains("Dave"));

        page.findViewById(R.id.cgd_report).performClick();
        Activity next = AppHost.next();
        assertTrue(next instanceof GroupMembersActivity);
        GroupMembersActivity manage = (GroupMembersActivity) next;
        // The promote then revoke pair checks that the role change works in both directions.
        // Removing Dave makes roleOf() return null.
        act(manage, "Carol", "提升为管理员");
        assertEquals("043002", roleOf(anglers, carol));
        act(manage, "Carol", "解除管理员");
        assertEquals("043003", roleOf(anglers, carol));
        act(manage, "Dave", "删除");
        assertEquals(null, roleOf(anglers, dave));
        // The manage list refreshes in place after a removal, without leaving the screen.
        assertFalse(rows((ListView) manage.findViewById(R.id.group_member_list)).toString().contains("Dave"));

        comeBack(screen);
        // The detail page's member section drops Dave only once the page has come back to the
        // front.
        assertFalse(texts(page.findViewById(R.id.member_section)).contains("Dave"));
    }

    @Test
    public void ownerDismissesTheCircle() throws Exception {
        user("Bob");
        String anglers = circle("Anglers");
        GroupDetailActivity page = open(anglers).get();

        // On the owner's page this button dismisses the circle, behind a confirmation dialog that
        // confirm() accepts.
        page.findViewById(R.id.cgd_transfer_group).performClick();
        confirm();
        AppHost.run(2000);

        assertTrue(page.isFinishing());
        // The page finishes with result code 212 for whoever started it. After that, the group
        // lookup fails and the owner's group list is empty.
        assertEquals(212, shadowOf(page).getResultCode());
        assertFalse(GroupService.getGroupInfo(app(), "C9_007", anglers).isSuccess());
        assertTrue(GroupService.getGroups(app(), "059003").getGroups().isEmpty());
    }

    @Test
    public void eachRoleSeesWhatItMayDo() throws Exception {
        UserInfo carol = user("Carol");
        UserInfo dave = user("Dave");
        user("Bob");
        String anglers = circle("Anglers");
        // Both are invited and Carol is promoted through the service, so the circle starts with
        // one owner, one admin and one plain member.
        assertTrue(GroupService.inviteToGroup(app(), anglers, new JSONArray().put(carol.getAccountId()).put(dave.getAccountId())).isSuccess());
        assertTrue(GroupService.grantAdminAuthority(app(), anglers, carol.getAccountId()).isSuccess());

        // Bob was created last and created the circle, so this first page is opened as the owner.
        GroupDetailActivity owner = open(anglers).get();
        assertTrue(owner.findViewById(R.id.cgd_report).isShown());
        assertTrue(owner.findViewById(R.id.cgd_transfer_group).isShown());
        // The owner is shown the dismiss control (cgd_transfer_group) but not cgd_dismiss_group.
        // The admin and the plain member get the reverse.
        assertFalse(owner.findViewById(R.id.cgd_dismiss_group).isShown());

        as(carol);
        GroupDetailActivity admin = open(anglers).get();
        assertTrue(admin.findViewById(R.id.cgd_report).isShown());
        assertFalse(admin.findViewById(R.id.cgd_transfer_group).isShown());
        assertTrue(admin.findViewById(R.id.cgd_dismiss_group).isShown());

        as(dave);
        GroupDetailActivity member = open(anglers).get();
        assertFalse(member.findViewById(R.id.cgd_report).isShown());
        assertFalse(member.findViewById(R.id.cgd_transfer_group).isShown());
        assertTrue(member.findViewById(R.id.cgd_dismiss_group).isShown());
        // A plain member can open the announcement screen, but its text field is not focusable, so
        // it cannot be edited.
        member.findViewById(R.id.cgd_quit_group).performClick();
        Activity announcement = AppHost.next();
        assertFalse(announcement.findViewById(R.id.ca_announcement_edittext).isFocusable());

        // Erin belongs to nothing, so her page hides both the member-management row and the invite
        // button.
        user("Erin");
        GroupDetailActivity outsider = open(anglers).get();
        assertFalse(outsider.findViewById(R.id.cgd_report_layout).isShown());
        assertFalse(outsider.findViewById(R.id.cgd_invite).isShown());
    }

    @Test
    public void anAdminMayOnlyRemovePlainMembers() throws Exception {
        UserInfo carol = user("Carol");
        UserInfo dave = user("Dave");
        user("Bob");
        String anglers = circle("Anglers");
        assertTrue(GroupService.inviteToGroup(app(), anglers, new JSONArray().put(carol.getAccountId()).put(dave.getAccountId())).isSuccess());
        assertTrue(GroupService.grantAdminAuthority(app(), anglers, carol.getAccountId()).isSuccess());
        as(carol);
        GroupDetailActivity page = open(anglers).get();

        page.findViewById(R.id.cgd_report).performClick();
        GroupMembersActivity manage = (GroupMembersActivity) AppHost.next();
        ListView members = (ListView) manage.findViewById(R.id.group_member_list);
        // Tapping the owner gives the admin a menu with no actions at all.
        tapRow(members, "Bob");
        assertTrue(rows((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.menu_list)).isEmpty());
        // Tapping a plain member gives exactly one action, the removal entry.
        tapRow(members, "Dave");
        List<String> actions = rows((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.menu_list));
        assertEquals(1, actions.size());
        assertTrue(actions.get(0).contains("删除"));
    }
}
