/*
 * Robolectric tests of the share sheet on topic, product, seminar and card screens. Each test
 * signs up an owner who creates the item through ShareFixtures, then signs up a second user, who
 * is the one acting from then on, as the logged accountId in the first test shows. The test opens
 * the detail screen, taps sheet buttons, and checks the toast, the share counter and the entries
 * StandIns logged for topic/sharePost and common/share. words tells which buttons a sheet shows
 * from the drawable resource each button was created from.
 */
package com.dalnebex.android.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.dalnebex.android.share.ShareFixtures.*;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalnebex.android.AppHost;
import com.dalnebex.android.R;
import com.dalnebex.android.TestUsers;
import com.dalnebex.android.bean.UserInfo;
import com.dalnebex.android.bean.square.BeanSquare;
import com.dalnebex.android.bean.square.BeanSquarePost;
import com.dalnebex.android.service.ResultCallback;
import com.dalnebex.android.service.ServiceManager;
import com.dalnebex.android.session.UserSession;
import com.dalnebex.android.ui.investment.products.Activity_ProductDetail;
import com.dalnebex.android.ui.investment.seminar.Activity_SeminarDetail;
import com.dalnebex.android.ui.namecard.SuperNameCardActivity;
import com.dalnebex.android.ui.topic.Activity_TopicDetail;
import com.dalnebex.stubs.StandIns;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {
    /**
     * The Robolectric application, used for sign-ups, service calls and for resolving resource
     * entry names in words.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void standIns() {
        // Runs once before any test in the class, not before each test.
        StandIns.start();
    }

    @Before
    public void externalStorage() {
        // Reported as MEDIA_MOUNTED before every test, so code that checks
        // Environment.getExternalStorageState sees storage available.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    @Test
    public void aTopicGoesToWeChatMomentsWeiboAndEmailAndTheAppShowsEachOutcome() throws Exception {
        TestUsers.signUp(app, "Ann", "secret1");
        // Published while Ann is the last one signed up; Bob, signed up next, is the one who
        // shares, which the accountId check at the end confirms.
        String topicId = publishTopic("Rates ahead");
        UserInfo bob = TestUsers.signUp(app, "Bob", "secret1");
        Activity_TopicDetail topic = openTopic(topicId);

        // Three channels are expected to answer with the same toast; ShadowToast.reset before each
        // tap keeps the previous channel's toast from satisfying the wait.
        for (int channel : new int[] {R.id.ib_photo_chat, R.id.ib_photo_circle_friend, R.id.ib_photo_qq}) {
            ShadowToast.reset();
            // sheet opens the dialog again from the share button each round rather than reusing
            // the earlier one.
            sheet(topic).findViewById(channel).performClick();
            until(() -> toast() != null);
            assertEquals("Share complete", toast());
        }
        ShadowToast.reset();
        // The fourth channel gives no toast, so the wait is on the share counter instead: three
        // earlier shares plus this one make 4, and the toast stays null since the reset just
        // above.
        sheet(topic).findViewById(R.id.ib_photo_qzone).performClick();
        TextView shares = topic.findViewById(R.id.first_action_text);
        until(() -> "4".equals(shares.getText().toString()));
        assertEquals("4", shares.getText().toString());
        assertNull(toast());
        // One topic/sharePost entry per tap, in tap order, each with its own shareType, while
        // common/share holds entries only for the first two channels tapped.
        assertEquals("[053001, 053002, 053003, 053004]", values(log("topic/sharePost", "bizId", topicId), "shareType").toString());
        assertEquals("[053001, 053002]", values(log("common/share", "bizId", topicId), "channel").toString());
        // Every sharePost entry names Bob, the sharer, not Ann the topic's author, and carries the
        // same bizType.
        for (JSONObject sent : log("topic/sharePost", "bizId", topicId)) {
            assertEquals(bob.getAccountId(), sent.getString("accountId"));
            assertEquals("014006", sent.getString("bizType"));
        }
    }

    @Test
    public void aProductSharedToTheSquareShowsInTheSquareFeed() throws Exception {
        UserInfo ann = TestUsers.signUp(app, "Ann", "secret1");
        // System.nanoTime makes the name unique, so open's wait for the text and the feed check
        // below match this product only.
        String name = "Bond " + System.nanoTime();
        String productId = product(ann, name);
        TestUsers.signUp(app, "Bob", "secret1");
        Activity_ProductDetail product = open(Activity_ProductDetail.class, ".product_id", productId, name);

        Dialog sheet = sheet(product);
        // The product's sheet hides item_share_holder, and words must then find exactly four shown
        // buttons, in the order of its id array.
        assertEquals(View.GONE, sheet.findViewById(R.id.item_share_holder).getVisibility());
        assertEquals("[share_friends, share_circles, share_square, share_report]", words(sheet).toString());
        // The right button, whose share must reach the square feed checked below; its toast and a
        // counter of 1 come first.
        sheet.findViewById(R.id.ib_photo_mine_rightbtn).performClick();
        until(() -> toast() != null);
        assertEquals("Shared successfully", toast());
        assertEquals("1", product.<TextView>findViewById(R.id.first_action_text).getText().toString());

        final List<String> feed = new ArrayList<String>();
        // First page of five square posts; each becomes the show type, a space and the product
        // name, or an empty name for posts without a product, for example "061002 Bond 123".
        ServiceManager.fetchSquareList(app, 1, 5, "-1", new ResultCallback<BeanSquare>() {
            public void onSuccess(BeanSquare result) {
                for (BeanSquarePost post : result.getDataList()) {
                    feed.add(post.getSquareIndexShowType() + " " + (post.getProduct() == null ? "" : post.getProduct().getProductName()));
                }
            }

            public void onFailure() {
            }
        });
        until(() -> !feed.isEmpty());
        // Checked with contains rather than by position, since the page may hold other posts; the
        // feed is printed on failure.
        assertTrue(feed.toString(), feed.contains("061002 " + name));
    }

    @Test
    public void aSeminarAndACardEachShareTheirOwnItem() throws Exception {
        UserInfo ann = TestUsers.signUp(app, "Ann", "secret1");
        String seminarId = publishSeminar(ann, "Rates talk");
        TestUsers.signUp(app, "Bob", "secret1");

        Activity_SeminarDetail seminar = open(Activity_SeminarDetail.class, ".online_activity_id", seminarId, "Rates talk");
        // Same qq channel id as on the topic sheet; the single sharePost entry for the seminar
        // carries a bizType of its own, unlike the topic's.
        sheet(seminar).findViewById(R.id.ib_photo_qq).performClick();
        until(() -> toast() != null);
        assertEquals("Share complete", toast());
        assertEquals("[014003]", values(log("topic/sharePost", "bizId", seminarId), "bizType").toString());

        // The card is opened directly and its sheet comes from secondary_button, not from
        // getFirstAction, so sheet cannot be used here.
        Intent intent = new Intent(app, SuperNameCardActivity.class);
        intent.putExtra(".visited_accountId", ann.getAccountId());
        SuperNameCardActivity card = AppHost.launch(SuperNameCardActivity.class, intent);
        until(() -> AppHost.screen(card).contains("Ann"));
        card.findViewById(R.id.secondary_button).performClick();
        AppHost.run(200);
        Dialog sheet = ShadowDialog.getLatestDialog();
        // INVISIBLE rather than GONE; isShown is false either way, so words skips it and lists the
        // other seven.
        assertEquals(View.INVISIBLE, sheet.findViewById(R.id.ib_photo_owner_delete).getVisibility());
        assertEquals("[share_wechat, share_moments, share_weibo, share_email, share_friends, share_circles, share_square]", words(sheet).toString());
        ShadowToast.reset();
        sheet.findViewById(R.id.ib_photo_chat).performClick();
        until(() -> toast() != null);
        assertEquals("Share complete", toast());
        // For the card the common/share entry is keyed by Ann's account id, the card's subject.
        assertEquals("[014007]", values(log("common/share", "bizId", ann.getAccountId()), "bizType").toString());
    }

    @Test
    public void aVisitorWhoTapsShareIsAskedToLogIn() throws Exception {
        TestUsers.signUp(app, "Ann", "secret1");
        String topicId = publishTopic("Open to all");
        // Clearing the user info after Ann publishes leaves a visitor with no signed-in user in
        // front of the topic.
        UserSession.clearUserInfo(app);
        Activity_TopicDetail topic = openTopic(topicId);

        // Tapped directly instead of through sheet, because the dialog that opens is the login
        // prompt, recognised by its login button and text and by the absence of any share button.
        topic.getFirstAction().performClick();
        AppHost.run(200);
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertNotNull(prompt.findViewById(R.id.btn_dialog_login));
        assertEquals("Sign up or log in to continue", prompt.<TextView>findViewById(R.id.tv_user_resume).getText().toString());
        assertNull(prompt.findViewById(R.id.ib_photo_chat));
    }

    /** The image, named by the word it carries, of each button the sheet shows, each drawn whole in its button. */
    private List<String> words(Dialog sheet) {
        List<String> words = new ArrayList<String>();
        // Fixed id order: the returned names follow this array, not the layout.
        for (int id : new int[] {R.id.ib_photo_chat, R.id.ib_photo_circle_friend, R.id.ib_photo_qq, R.id.ib_photo_qzone,
                R.id.ib_photo_mine_leftbtn, R.id.ib_photo_mine_middlebtn, R.id.ib_photo_mine_rightbtn, R.id.ib_photo_owner_delete}) {
            ImageView button = sheet.findViewById(id);
            if (button.isShown()) {
                // The name comes from the resource the drawable was created from, such as
                // share_square, and doubles as the failure message when the button is not drawn
                // whole.
                String word = app.getResources().getResourceEntryName(shadowOf(button.getDrawable()).getCreatedFromResId());
                assertTrue(word, AppHost.drawsWhole(button));
                words.add(word);
            }
        }
        return words;
    }
}
