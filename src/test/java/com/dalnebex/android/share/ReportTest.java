/*
 * Walks through the report flow for products, topics, cards, seminars, articles and circles. In
 * each test a first account publishes an item, and a second one reports it. Reports start from a
 * share sheet or menu, pass through the reason list or the typed-reason form, and are checked in
 * the request log the ShareFixtures helpers read, filtered by the reported item's id. The tests
 * cover each target's own endpoint, the empty-reason refusal, how results flow from form to list,
 * and a signed-out session after the account's sessions are ended by an admin call.
 */
package com.dalnebex.android.share;

import static com.dalnebex.android.share.ShareFixtures.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dalnebex.android.AppHost;
import com.dalnebex.android.R;
import com.dalnebex.android.TestUsers;
import com.dalnebex.android.bean.UserInfo;
import com.dalnebex.android.home.TopicDetailTest;
import com.dalnebex.android.session.UserSession;
import com.dalnebex.android.ui.AccusationContentActivity;
import com.dalnebex.android.ui.AccusationListActivity;
import com.dalnebex.android.ui.MainActivity;
import com.dalnebex.android.ui.base.SearchScrollActivity;
import com.dalnebex.android.ui.group.GroupDetailActivity;
import com.dalnebex.android.ui.investment.products.Activity_ProductDetail;
import com.dalnebex.android.ui.investment.seminar.Activity_SeminarDetail;
import com.dalnebex.android.ui.namecard.SuperNameCardActivity;
import com.dalnebex.stubs.StandIns;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * Each test signs up Ann and then Bob, so the reports are made by the account signed in last.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void standIns() {
        // Runs once before the first test of the class; the admin call in the last test goes
        // through the same StandIns.
        StandIns.start();
    }

    @Before
    public void externalStorage() {
        // Marks external storage as mounted before every test, for screens that check the storage
        // state.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    @Test
    public void aProductIsReportedWithAListedReason() throws Exception {
        UserInfo ann = TestUsers.signUp(app, "Ann", "secret1");
        // System.nanoTime() makes the product name unique, so repeated runs do not find an older
        // product with the same name.
        String name = "Bond " + System.nanoTime();
        String productId = product(ann, name);
        UserInfo bob = TestUsers.signUp(app, "Bob", "secret1");
        Activity_ProductDetail product = open(Activity_ProductDetail.class, ".product_id", productId, name);

        Activity reasons = report(product);
        // A listed reason submits at once, with no form; reason 2 is stored as accuseTypeCode
        // 107002, together with Bob's account id.
        reasons.findViewById(R.id.accusationproduct_rdgrp_2).performClick();
        until(() -> toast() != null);

        assertEquals("Report submitted", toast());
        assertTrue(reasons.isFinishing());
        JSONObject stored = log("product/accuseProduct", "productId", productId).get(0);
        assertEquals("107002", stored.getString("accuseTypeCode"));
        assertEquals(bob.getAccountId(), stored.getString("accountId"));
    }

    @Test
    public void aTopicIsReportedWithATypedReasonAndAnEmptyOneIsRefused() throws Exception {
        TestUsers.signUp(app, "Ann", "secret1");
        String topicId = publishTopic("Sure-fire returns");
        TestUsers.signUp(app, "Bob", "secret1");
        Activity reasons = report(openTopic(topicId));
        // The diyi option opens the typed-reason form, not an immediate submit.
        reasons.findViewById(R.id.accusationproduct_rdgrp_diyi).performClick();
        AccusationContentActivity form = (AccusationContentActivity) AppHost.next();
        EditText reason = form.findViewById(R.id.acusation_context);

        form.findViewById(R.id.accusation_submit).performClick();
        AppHost.run(1000);
        // An empty submit sets an error on the field and sends nothing, as the empty log for this
        // topic shows.
        assertEquals("Invalid input: Please enter the details", reason.getError().toString());
        assertTrue(log("topic/accuseTopic", "topicId", topicId).isEmpty());

        reason.setText("Promises returns nobody can give");
        form.findViewById(R.id.accusation_submit).performClick();
        until(() -> toast() != null);
        assertEquals("Report submitted. Thank you!", toast());
        JSONObject stored = log("topic/accuseTopic", "topicId", topicId).get(0);
        assertEquals("107004", stored.getString("accuseTypeCode"));
        assertEquals("Promises returns nobody can give", stored.getString("accuseContent"));

        // The form finishes with RESULT_OK; feeding that result to the reason list makes the list
        // finish too, so both screens close.
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        assertTrue(form.isFinishing());
        shadowOf(reasons).receiveResult(form.getIntent(), Activity.RESULT_OK, null);
        assertTrue(reasons.isFinishing());
    }

    @Test
    public void aCardIsReportedFromItsMenu() throws Exception {
        UserInfo ann = TestUsers.signUp(app, "Ann", "secret1");
        TestUsers.signUp(app, "Bob", "secret1");
        Intent intent = new Intent(app, SuperNameCardActivity.class);
        intent.putExtra(".visited_accountId", ann.getAccountId());
        SuperNameCardActivity card = AppHost.launch(SuperNameCardActivity.class, intent);
        until(() -> AppHost.screen(card).contains("Ann"));

        card.findViewById(R.id.more_button).performClick();
        AppHost.run(200);
        ListView menu = ShadowDialog.getLatestDialog().findViewById(R.id.blockOrReportList);
        // The report entry is the last item of the block-or-report dialog; its view is built from
        // the adapter to check the label before the item is clicked.
        int last = menu.getCount() - 1;
        View item = menu.getAdapter().getView(last, null, menu);
        assertEquals("举报", ((TextView) item.findViewById(R.id.select_text)).getText().toString());
        menu.performItemClick(item, last, last);
        // From the card menu the report goes straight to the typed form, and the text is logged
        // under the reported account's id.
        AccusationContentActivity form = (AccusationContentActivity) AppHost.next();
        form.<EditText>findViewById(R.id.acusation_context).setText("Fake identity");
        form.findViewById(R.id.accusation_submit).performClick();
        until(() -> toast() != null);

        assertEquals("Fake identity", log("user/accuseBizCard", "accuseAccountId", ann.getAccountId()).get(0).getString("accuseContent"));
        assertTrue(form.isFinishing());
    }

    @Test
    public void aSeminarACircleAndAnArticleAreEachReportedAsTheirOwnKind() throws Exception {
        UserInfo ann = TestUsers.signUp(app, "Ann", "secret1");
        String seminarId = publishSeminar(ann, "Rates talk");
        String circleId = circle("Savers");
        String articleId = TopicDetailTest.article("Rates explained");
        TestUsers.signUp(app, "Bob", "secret1");

        // Seminars and articles share the detail-screen path through report(); the circle opens
        // its sheet from cgd_detail_layout instead.
        pickThirdReason(report(open(Activity_SeminarDetail.class, ".online_activity_id", seminarId, "Rates talk")));
        pickThirdReason(report(openTopic(articleId)));
        Intent intent = new Intent(app, GroupDetailActivity.class);
        intent.putExtra(".chatgroup_id", circleId);
        GroupDetailActivity circle = AppHost.launch(GroupDetailActivity.class, intent);
        until(() -> AppHost.screen(circle).contains("Savers"));
        View share = circle.findViewById(R.id.cgd_detail_layout);
        assertTrue(share.isShown() && share.getHeight() > 0);
        share.performClick();
        AppHost.run(200);
        ShadowDialog.getLatestDialog().findViewById(R.id.ib_photo_owner_delete).performClick();
        pickThirdReason(AppHost.next());

        assertEquals(1, log("onlineactivity/accuseOnlineActivity", "onlineActivityId", seminarId).size());
        assertEquals(1, log("topic/accuseArticle", "topicId", articleId).size());
        assertEquals(1, log("group/accuseGroup", "groupId", circleId).size());
        // The article's report goes only to the article endpoint, never to the topic one, even
        // though it opens through openTopic.
        assertTrue(log("topic/accuseTopic", "topicId", articleId).isEmpty());
    }

    @Test
    public void aReportAfterTheAccountSignedInElsewhereSignsTheUserOut() throws Exception {
        UserInfo ann = TestUsers.signUp(app, "Ann", "secret1");
        String name = "Bond " + System.nanoTime();
        String productId = product(ann, name);
        UserInfo bob = TestUsers.signUp(app, "Bob", "secret1");
        Activity reasons = report(open(Activity_ProductDetail.class, ".product_id", productId, name));
        // Ends Bob's sessions on the server side after the reason list is open, so the next submit
        // runs with a dead session.
        StandIns.admin("endSessions", new JSONObject().put("accountId", bob.getAccountId()).toString());

        reasons.findViewById(R.id.accusationproduct_rdgrp_1).performClick();
        // The submit then signs the user out and starts MainActivity, and it logs no report and
        // shows no toast.
        until(() -> !UserSession.isLoggedIn(app));

        assertFalse(UserSession.isLoggedIn(app));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(log("product/accuseProduct", "productId", productId).isEmpty());
        assertNull(toast());
    }

    /** The report button of a detail screen's share sheet; returns the reasons screen it opens. */
    private static Activity report(SearchScrollActivity screen) {
        // The ib_photo_owner_delete button in the sheet is the report action; the started activity
        // must be the reason list.
        sheet(screen).findViewById(R.id.ib_photo_owner_delete).performClick();
        Activity reasons = AppHost.next();
        assertEquals(AccusationListActivity.class, reasons.getClass());
        return reasons;
    }

    private static void pickThirdReason(Activity reasons) {
        // Reason 3 submits at once; waiting until the list finishes gives the request time to
        // complete before its log is checked.
        reasons.findViewById(R.id.accusationproduct_rdgrp_3).performClick();
        until(reasons::isFinishing);
    }
}
