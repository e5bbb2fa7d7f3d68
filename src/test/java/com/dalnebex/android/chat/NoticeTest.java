/*
 * Exercises the notice centre. Notices come from app actions such as a join application, or from
 * admin calls; Ann then opens the centre, and rows are found by their show-type code through
 * row(). The first test accepts an application, deletes a row with a long press and clears all,
 * checking the server's notice list after each step. The second test clicks each notice's action
 * button, checks which screen is started, and then feeds an identity result back to see the row
 * update in place. memberIds and showTypes turn server replies into plain lists for comparison.
 */
package com.dalnebex.android.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;

import com.dalnebex.android.AppHost;
import com.dalnebex.android.R;
import com.dalnebex.android.bean.NoticeList;
import com.dalnebex.android.service.GroupService;
import com.dalnebex.android.service.NoticeService;
import com.dalnebex.android.ui.MainActivity;
import com.dalnebex.android.ui.chat.notice.Activity_Notice;
import com.dalnebex.android.ui.editcard.EditIdentityAuthActivity;
import com.dalnebex.android.ui.group.FillInGroupInfoActivity;
import com.dalnebex.android.ui.investment.products.Activity_ProductExisting;
import com.dalnebex.android.ui.investment.seminar.Activity_SeminarRelease;
import com.dalnebex.stubs.StandIns;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** J31: the notice centre, reached from the Messages tab. */
@RunWith(RobolectricTestRunner.class)
public class NoticeTest {

    /**
     * Runs once for the class, before any test.
     */
    @BeforeClass
    public static void standIns() {
        StandIns.start();
    }

    /**
     * Resets the process state before each test.
     */
    @Before
    public void freshProcess() throws Exception {
        ChatUsers.freshProcess();
    }

    @Test
    public void noticesListAnApplicationToAcceptAndCanBeDeletedAndCleared() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        ChatUsers.User bob = ChatUsers.signUp("Bob");
        ChatUsers.User ann = ChatUsers.signUp("Ann");
        assertTrue(GroupService.createPublicGroup(ctx, "Fund Club", "funds", "").isSuccess());
        String circleId = GroupService.getGroups(ctx, "059003").getGroups().get(0).getGroupId();
        ChatUsers.become(bob);
        // Bob applies to join the circle; his message must later appear in Ann's notice.
        assertTrue(GroupService.applyToJoinGroup(ctx, circleId, bob.id(), "I invest too").isSuccess());
        // A second notice for Ann carries its own text, used later to tell which row was deleted.
        StandIns.admin("notices", "{\"to\": \"" + ann.id() + "\", \"messageContent\": \"Quarterly report is out\"}");

        ActivityController<MainActivity> main = ChatUsers.open(ann);
        main.get().findViewById(R.id.tab_message).performClick();
        ChatUsers.run(500);
        // The notice entry must be laid out with a height, not only present.
        assertTrue(ChatUsers.shown(main.get(), R.id.notice_layout).getHeight() > 0);
        ChatUsers.shown(main.get(), R.id.notice_layout).performClick();
        Activity notices = AppHost.next();
        assertTrue(notices instanceof Activity_Notice);
        ChatUsers.run(1000);
        // The pull-to-refresh wrapper's inner ListView is used, so positions from row() count any
        // header rows.
        ListView list = ((PullToRefreshListView) notices.findViewById(R.id.lv_notice)).getRefreshableView();
        assertTrue(AppHost.screen(notices).contains("Quarterly report is out"));
        // Scrolls the row with this code into view so its text is on screen for the check below.
        list.setSelection(row(list, "055004"));
        ChatUsers.run(200);
        assertTrue(AppHost.screen(notices).contains("I invest too"));

        ChatUsers.click(ctx.getString(R.string.btn_agree_china_chat_act));
        ChatUsers.run(1000);
        assertTrue(memberIds(circleId).contains(bob.id()));
        // After accepting, the server notice list is expected to hold exactly these two codes, in
        // this order.
        assertEquals(List.of("055001", "055009"), showTypes(NoticeService.getNoticeList(ctx, "-1")));

        int company = row(list, "055001");
        // The long-click listener is called directly with the row's position, then the delete is
        // confirmed with OK.
        list.getOnItemLongClickListener().onItemLongClick(list, null, company, company);
        ChatUsers.click(ctx.getString(android.R.string.ok));
        ChatUsers.run(1000);
        assertEquals(List.of("055009"), showTypes(NoticeService.getNoticeList(ctx, "-1")));
        // The admin notice's text is gone from the screen, so the deleted row was that one.
        assertTrue(!AppHost.screen(notices).contains("Quarterly report is out"));

        // Clearing all must empty the server list and leave the adapter with no items beyond its
        // headers and footers.
        notices.findViewById(R.id.bottom_left_button).performClick();
        ChatUsers.run(1000);
        assertEquals(List.of(), showTypes(NoticeService.getNoticeList(ctx, "-1")));
        assertEquals(0, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
    }

    @Test
    public void circleSeminarProductAndVerificationNoticesOpenTheScreenForTheirAction() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        ChatUsers.User ann = ChatUsers.signUp("Ann");
        String productId = new JSONObject(StandIns.admin("products", "{\"productName\": \"Growth Fund\"}")).getString("productId");
        notice(ann, "\"showTypeCode\": \"055002\", \"productId\": \"" + productId + "\", \"productName\": \"Growth Fund\"");
        notice(ann, "\"showTypeCode\": \"055006\", \"onlineActivityId\": \"77\", \"onlineActivityName\": \"Rates talk\"");
        notice(ann, "\"showTypeCode\": \"055005\"");
        // This admin call on Ann's user record is expected to produce the row with code "055003"
        // whose screen shows the reason text.
        StandIns.admin("users", "{\"accountId\": \"" + ann.id() + "\", \"verificationRefused\": \"055003\", \"reason\": \"photo unreadable\"}");
        // This notice is added last; the test later checks it keeps its position after the
        // verification row changes.
        notice(ann, "\"showTypeCode\": \"055001\"");
        ChatUsers.become(ann);
        Activity notices = AppHost.launch(Activity_Notice.class, new Intent());
        ChatUsers.run(1000);
        ListView list = ((PullToRefreshListView) notices.findViewById(R.id.lv_notice)).getRefreshableView();

        // Each entry is a show-type code, the label of its action button, and the class name of
        // the screen the button must start.
        String[][] actions = {
            {"055005", ctx.getString(R.string.btn_fill_in_group_china_chat_act), FillInGroupInfoActivity.class.getName()},
            {"055006", ctx.getString(R.string.btn_seminar_release_china_chat_act), Activity_SeminarRelease.class.getName()},
        };
        for (String[] action : actions) {
            list.setSelection(row(list, action[0]));
            ChatUsers.run(200);
            ChatUsers.click(action[1]);
            // getNextStartedActivity takes the start off the queue, so each pass checks only the
            // screen its own click started.
            assertEquals(action[2], shadowOf(notices).getNextStartedActivity().getComponent().getClassName());
        }
        list.setSelection(row(list, "055002"));
        ChatUsers.run(200);
        ChatUsers.click(ctx.getString(R.string.btn_product_detail_china_chat_act));
        ChatUsers.run(1000);
        assertEquals(Activity_ProductExisting.class.getName(),
                shadowOf(notices).getNextStartedActivityForResult().intent.getComponent().getClassName());

        // Positions are recorded before the result so the test can check the verification row
        // changes in place rather than moving.
        int verification = row(list, "055003");
        int newest = row(list, "055001");
        list.setSelection(row(list, "055003"));
        ChatUsers.run(200);
        assertTrue(AppHost.screen(notices).contains("photo unreadable"));
        ChatUsers.click(ctx.getString(R.string.btn_activity_detail_china_chat_act));
        ChatUsers.run(1000);
        // peek leaves the start queued so the get below can check its class; the peeked intent is
        // the one the result is delivered against.
        Intent identity = shadowOf(notices).peekNextStartedActivityForResult().intent;
        assertEquals(EditIdentityAuthActivity.class.getName(),
                shadowOf(notices).getNextStartedActivityForResult().intent.getComponent().getClassName());
        // Papers sent from the identity screen mark the verification row as sent; the newer row above it keeps its own
        shadowOf(notices).receiveResult(identity, Activity.RESULT_OK, null);
        ChatUsers.run(200);
        // After the OK result, the verification row's position now holds code "055008", and the
        // newer row has not moved.
        assertEquals(verification, row(list, "055008"));
        assertEquals(newest, row(list, "055001"));
    }

    /**
     * The fields string is spliced into the JSON after the fixed "to" and content pairs, so it
     * must be comma-separated pairs with no trailing comma.
     */
    private static void notice(ChatUsers.User to, String fields) throws Exception {
        StandIns.admin("notices", "{\"to\": \"" + to.id() + "\", \"messageContent\": \"for you\", " + fields + "}");
    }

    /**
     * Returns the first adapter position holding a notice with the given code, skipping items that
     * are not notices; a missing code fails the test instead of returning a position.
     */
    private static int row(ListView list, String showType) {
        for (int i = 0; i < list.getCount(); i++) {
            Object row = list.getItemAtPosition(i);
            if (row instanceof NoticeList.Notice && showType.equals(((NoticeList.Notice) row).getShowTypeCode())) {
                return i;
            }
        }
        throw new AssertionError("no notice shows as " + showType);
    }

    /**
     * Reads membership through GroupService with the "C9_001" argument and takes the first group
     * in the reply.
     */
    private static List<String> memberIds(String groupId) throws Exception {
        List<String> out = new ArrayList<>();
        for (GroupMember m : GroupService.getGroupInfo(RuntimeEnvironment.getApplication(), "C9_001", groupId).getGroups().get(0).getMembers()) {
            out.add(m.getAccountId());
        }
        return out;
    }

    /**
     * Keeps the server's order, so list comparisons also check the order of notices.
     */
    private static List<String> showTypes(NoticeList list) {
        List<String> out = new ArrayList<>();
        for (NoticeList.Notice n : list.getNoticeList()) {
            out.add(n.getShowTypeCode());
        }
        return out;
    }
}
