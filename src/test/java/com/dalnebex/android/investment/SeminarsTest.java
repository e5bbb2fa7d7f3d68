/*
 * Exercises a seminar from the audience side. A host account creates it through Investing.seminar,
 * and a member then signs up and reaches it either from a list on the investment tab or from the
 * host's name card. openFromInvestmentTab taps through to the named list and row, and returns the
 * opened screen after its load time. onServer re-reads the stored seminar, so counts are checked
 * against what was saved rather than against the screen.
 */
package com.dalnebex.android.investment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import com.dalnebex.android.AppHost;
import com.dalnebex.android.R;
import com.dalnebex.android.TestUsers;
import com.dalnebex.android.bean.UserInfo;
import com.dalnebex.android.bean.base.BeanBase;
import com.dalnebex.android.bean.investment.BeanSeminarDetail;
import com.dalnebex.android.bean.investment.OnlineActivity;
import com.dalnebex.android.bean.investment.OnlineActivitys;
import com.dalnebex.android.service.OnlineActivityService;
import com.dalnebex.android.ui.MainActivity;
import com.dalnebex.android.ui.investment.seminar.Activity_SeminarDetail;
import com.dalnebex.android.ui.namecard.OnlineActivityListActivity;
import com.dalnebex.android.ui.namecard.SuperNameCardActivity;
import com.dalnebex.stubs.StandIns;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SeminarsTest {

    @BeforeClass
    public static void standIns() {
        StandIns.start();
    }

    /**
     * Matches list items by seminar name; items of any other type never match.
     */
    private static boolean named(Object item, String name) {
        return item instanceof OnlineActivitys && name.equals(((OnlineActivitys) item).getOnlineActivity().getOnlineActivityName());
    }

    /**
     * list is a string resource id whose text is the list tab to tap, such as R.string.seminartj
     * or R.string.seminarall.
     */
    private static Activity openFromInvestmentTab(int list, String name) {
        Activity main = AppHost.launch(MainActivity.class, new Intent());
        AppHost.run(2000);
        main.findViewById(R.id.tab_investment).performClick();
        AppHost.run(1000);
        Investing.tapText(main.findViewById(R.id.main_contents), main.getString(R.string.term_mgr));
        AppHost.run(3000);
        Investing.tapText(main.findViewById(R.id.main_contents), main.getString(list));
        AppHost.run(1000);
        Investing.tapRow(main, o -> named(o, name));
        AppHost.run(500);
        Activity detail = AppHost.next();
        AppHost.run(2000);
        return detail;
    }

    private static OnlineActivity onServer(String id) {
        Application app = RuntimeEnvironment.getApplication();
        return Investing.<BeanSeminarDetail>await(cb -> OnlineActivityService.getOnlineActivityInfo(app, id, cb)).getOnlineActivity();
    }

    @Test
    public void aMemberSignsUpCommentsLikesAndFavouritesASeminar() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        UserInfo host = Investing.signUpAs(app, "主讲人刘", "0000000002");
        String id = Investing.seminar(app, "养老规划讲座", 50, true);
        TestUsers.signUp(app, "听众马", "secret1");

        Activity detail = openFromInvestmentTab(R.string.seminartj, "养老规划讲座");
        assertTrue(detail instanceof Activity_SeminarDetail);
        String screen = AppHost.screen(detail);
        // The detail must show the host's name, the title text and the time span the seminar was
        // created with.
        assertTrue(screen, screen.contains("主讲人刘") && screen.contains("养老规划讲座：嘉宾分享与答疑")
                && screen.contains("2030-06-01 09:00 — 2030-06-01 11:00"));

        // After these taps the apply button must be disabled. The stored seminar then shows one
        // reservation, collected and endorsed set to 1, and this comment as its first commenter.
        detail.findViewById(R.id.btn_apply).performClick();
        detail.findViewById(R.id.second_action_container).performClick();
        detail.findViewById(R.id.third_action_container).performClick();
        ((EditText) detail.findViewById(R.id.search_edit_2)).setText("会有录播吗？");
        detail.findViewById(R.id.search_button_2).performClick();
        AppHost.run(2000);
        assertFalse(detail.findViewById(R.id.btn_apply).isEnabled());
        screen = AppHost.screen(detail);
        assertTrue(screen.contains("会有录播吗？"));
        assertFalse(screen, screen.contains("No comments yet") || screen.contains("Nothing here yet"));

        OnlineActivity seminar = onServer(id);
        assertEquals(1, seminar.getOnlineActivityResvCnt().intValue());
        assertEquals("075002", seminar.getOnlineActivityDetailApplyButtonLabelStatus());
        assertEquals(1, seminar.getIsCollected().intValue());
        assertEquals(1, seminar.getIsEndorsed().intValue());
        assertEquals("会有录播吗？", seminar.getCommenters().get(0).getCommentContent());

        // Tapping the host picture opens SuperNameCardActivity with the host's account id in
        // ".visited_accountId".
        detail.findViewById(R.id.iv_host).performClick();
        Intent card = shadowOf(app).getNextStartedActivity();
        assertEquals(SuperNameCardActivity.class.getName(), card.getComponent().getClassName());
        assertEquals(host.getAccountId(), card.getStringExtra(".visited_accountId"));
    }

    @Test
    public void aHostsSeminarsOpenFromTheirCard() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        UserInfo host = Investing.signUpAs(app, "主讲人高", "0000000002");
        Investing.seminar(app, "基金定投入门", 30, true);
        TestUsers.signUp(app, "听众林", "secret1");

        // The card is launched directly with the host's id. Its activity_count view leads to
        // OnlineActivityListActivity, whose row opens the detail.
        Activity card = AppHost.launch(SuperNameCardActivity.class,
                new Intent(app, SuperNameCardActivity.class).putExtra(".visited_accountId", host.getAccountId()));
        AppHost.run(2000);
        card.findViewById(R.id.activity_count).performClick();
        Activity list = AppHost.next();
        assertTrue(list instanceof OnlineActivityListActivity);
        AppHost.run(2000);
        Investing.tapRow(list, o -> named(o, "基金定投入门"));
        Activity detail = AppHost.next();
        assertTrue(detail instanceof Activity_SeminarDetail);
        AppHost.run(2000);
        assertTrue(AppHost.screen(detail).contains("基金定投入门"));
    }

    @Test
    public void aFullSeminarTurnsTheNextMemberAwayAndBlankCommentsAreNotSent() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Investing.signUpAs(app, "主讲人郭", "0000000002");
        // With a capacity of 1, the first member takes the only place by calling
        // applyOnlineActivity directly with the seminar's group id, so the second member's tap
        // must be turned away.
        String id = Investing.seminar(app, "小班私享会", 1, false);
        TestUsers.signUp(app, "听众何", "secret1");
        OnlineActivity seminar = onServer(id);
        Investing.<BeanBase>await(cb -> OnlineActivityService.applyOnlineActivity(app, seminar.getGroupId(), cb));

        TestUsers.signUp(app, "听众罗", "secret1");
        Activity detail = openFromInvestmentTab(R.string.seminarall, "小班私享会");
        detail.findViewById(R.id.btn_apply).performClick();
        AppHost.run(2000);
        assertEquals("报名人数已满", Investing.toastText());
        // The turned-away member keeps an enabled apply button, and the stored reservation count
        // stays at 1.
        assertTrue(detail.findViewById(R.id.btn_apply).isEnabled());

        ((EditText) detail.findViewById(R.id.search_edit_2)).setText("  ");
        detail.findViewById(R.id.search_button_2).performClick();
        AppHost.run(1000);
        // Two spaces are refused with the hs_comment_illegal_words toast, and no comment is
        // stored.
        assertEquals(detail.getString(R.string.hs_comment_illegal_words), Investing.toastText());
        assertEquals(0, onServer(id).getCommentedCnt().intValue());
        assertEquals(1, onServer(id).getOnlineActivityResvCnt().intValue());
    }
}
