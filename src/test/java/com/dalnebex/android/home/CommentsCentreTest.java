/*
 * Checks the comments centre. Owner publishes a topic through TopicService and Guest comments on
 * it through ServiceManager, so the screens start from server data. Owner then opens the centre
 * from the Messages tab, replies in place, and follows each part of the received row to the topic
 * and to the commenter's card. A second test checks the received list's empty state for a user
 * with no comments. The keyboard's effect on layout is imitated by measuring and laying out the
 * frame by hand.
 */
package com.dalnebex.android.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.TextView;

import com.dalnebex.android.AppHost;
import com.dalnebex.android.R;
import com.dalnebex.android.TestUsers;
import com.dalnebex.android.bean.UserInfo;
import com.dalnebex.android.bean.commenter.BeanCommenter;
import com.dalnebex.android.bean.commenter.Commenter;
import com.dalnebex.android.bean.topic.Topics;
import com.dalnebex.android.service.ResultCallback;
import com.dalnebex.android.service.ServiceManager;
import com.dalnebex.android.service.TopicService;
import com.dalnebex.android.session.UserSession;
import com.dalnebex.android.ui.MainActivity;
import com.dalnebex.android.ui.chat.comment.Activity_Comment;
import com.dalnebex.android.ui.namecard.SuperNameCardActivity;
import com.dalnebex.android.ui.topic.Activity_TopicDetail;
import com.dalnebex.stubs.StandIns;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

/** J30: the comments centre's received (@me) and sent tabs, replying in place, and where items lead. */
@RunWith(RobolectricTestRunner.class)
public class CommentsCentreTest {
    /**
     * Set before each test and passed to the signup, publish and comment helpers.
     */
    private Application app;

    @BeforeClass
    public static void standIns() {
        StandIns.start();
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // External storage is reported as mounted before each test, so code that checks the
        // storage state sees it as available.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    @Test
    public void aReceivedCommentIsListedAnsweredInPlaceAndOpensItsTopicAndCommenter() throws Exception {
        // Each service call runs as the user last signed up, which is why the session is set back
        // to Owner before the screens open.
        UserInfo owner = TestUsers.signUp(app, "Owner", "secret1");
        String topicId = publish("Where next for rates?");
        UserInfo guest = TestUsers.signUp(app, "Guest", "secret1");
        comment(app, topicId, "Down, surely");
        UserSession.setUserInfo(app, owner);

        MainActivity main = AppHost.launch(MainActivity.class, new Intent(app, MainActivity.class));
        AppHost.run(1000);
        main.findViewById(R.id.tab_message).performClick();
        AppHost.run(1000);
        // Drops starts queued by the main screen's launch, so the next started screen is the one
        // the click opens.
        shadowOf(app).clearNextStartedActivities();
        assertTrue(main.findViewById(R.id.comment_layout).getHeight() > 0);
        main.findViewById(R.id.comment_layout).performClick();
        Activity centre = AppHost.next();
        assertTrue(centre instanceof Activity_Comment);
        AppHost.run(2000);
        String screen = AppHost.screen(centre);
        assertTrue(screen, screen.contains("Down, surely") && screen.contains("Where next for rates?"));

        assertTrue(centre.findViewById(R.id.atme_action_area).getHeight() > 0);
        // Clicking the row's action area starts a reply to Guest's comment.
        HomeFeedTest.clickRow(centre, "Down, surely", R.id.atme_action_area);
        // the keyboard opens for the reply, as on a device: the screen's content gets shorter
        View frame = centre.findViewById(R.id.kllayout);
        // The frame is measured and laid out at half its height, as a shown keyboard would shrink
        // it; for a 1600-pixel frame that is 800, and the pass is run twice.
        int shorter = frame.getHeight() / 2;
        for (int i = 0; i < 2; i++) {
            frame.forceLayout();
            frame.measure(MeasureSpec.makeMeasureSpec(frame.getWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(shorter, MeasureSpec.EXACTLY));
            frame.layout(frame.getLeft(), frame.getTop(), frame.getRight(), frame.getTop() + shorter);
        }
        assertTrue(centre.findViewById(R.id.tv_comment_send).getHeight() > 0);
        TextView replyTo = centre.findViewById(R.id.tv_reply_to);
        assertEquals(View.VISIBLE, replyTo.getVisibility());
        // The reply label must read exactly as shown, with the commenter's name.
        assertEquals("回复Guest:", replyTo.getText().toString());
        TextView input = centre.findViewById(R.id.et_comment_input);
        centre.findViewById(R.id.tv_comment_send).performClick();
        // Sending with empty input shows this toast instead of posting.
        assertEquals("Please enter a comment", TopicDetailTest.toast());
        input.setText("Not so sure");
        centre.findViewById(R.id.tv_comment_send).performClick();
        AppHost.run(2000);
        // A successful send clears the input.
        assertEquals("", input.getText().toString());
        // The reply must be the topic's first commenter, posted by Owner with Guest's comment as
        // its parent.
        Commenter reply = TopicDetailTest.topicInfo(app, topicId).getCommenters().get(0);
        assertEquals("Not so sure", reply.getCommentContent());
        assertEquals(owner.getAccountId(), reply.getAccountId());
        assertEquals("Down, surely", reply.getParentComments().get(0).getCommentContent());

        assertTrue(centre.findViewById(R.id.bizinfo_container).getHeight() > 0);
        // The topic area opens the topic detail with the topic id as an extra.
        HomeFeedTest.clickRow(centre, "Down, surely", R.id.bizinfo_container);
        Activity topic = AppHost.next();
        assertTrue(topic instanceof Activity_TopicDetail);
        assertEquals(topicId, topic.getIntent().getStringExtra(".topic_id"));
        HomeFeedTest.clickRow(centre, "Down, surely", R.id.atme_avatar);
        Activity card = AppHost.next();
        assertTrue(card instanceof SuperNameCardActivity);
        assertEquals(guest.getAccountId(), card.getIntent().getStringExtra(".visited_accountId"));
        // A click given 0 instead of a view id must also lead to Guest's card.
        HomeFeedTest.clickRow(centre, "Down, surely", 0);
        assertEquals(guest.getAccountId(), AppHost.next().getIntent().getStringExtra(".visited_accountId"));

        // A fresh centre is opened so the Sent tab loads after the reply was posted.
        Activity reopened = AppHost.launch(Activity_Comment.class, new Intent(app, Activity_Comment.class));
        AppHost.run(2000);
        assertTrue(PublishTest.tapTab(reopened.getWindow().getDecorView(), "Sent"));
        AppHost.run(500);
        assertTrue(AppHost.screen(reopened).contains("Not so sure"));
    }

    @Test
    public void withNothingReceivedTheListShowsItsEmptyState() throws Exception {
        TestUsers.signUp(app, "Quiet", "secret1");
        Activity_Comment centre = AppHost.launch(Activity_Comment.class, new Intent(app, Activity_Comment.class));
        AppHost.run(2000);
        // The first fragment is the received tab; its error layout shown with retry hidden marks
        // the empty state rather than a failed load.
        View received = centre.getSupportFragmentManager().getFragments().get(0).getView();
        assertEquals(View.VISIBLE, received.findViewById(R.id.error_layout).getVisibility());
        assertEquals(View.GONE, received.findViewById(R.id.retry_layout).getVisibility());
    }

    /** Publishes a topic on the first board through the app's service; returns its id. */
    private String publish(String title) throws Exception {
        // Publishes on board "11", then finds the new topic in that board's list by its title.
        assertTrue(TopicService.publishTopic(app, title, "11", "Body", null).isSuccess());
        for (Topics t : PublishTest.boardTopics(app, "11")) {
            if (title.equals(t.getTopic().getTopicTitle())) {
                return t.getTopic().getTopicId();
            }
        }
        // No topic with this title on the board fails the test.
        throw new AssertionError(title);
    }

    /** Comments on a topic as the signed-in user, through the app's service. */
    static void comment(Application app, String topicId, String text) {
        // A one-element array lets the anonymous callback store the result, since a captured local
        // must be effectively final.
        final BeanCommenter[] got = new BeanCommenter[1];
        ServiceManager.commentTopic(app, "014006", text, "0", new JSONArray().put(topicId), new ResultCallback<BeanCommenter>() {
            @Override
            public void onSuccess(BeanCommenter result) {
                got[0] = result;
            }

            @Override
            public void onFailure() {
            }
        });
        // Polls up to 50 times at 100 each, about 5000 in all; failure stores nothing, so a failed
        // comment leaves null and the assertion below fails.
        for (int i = 0; i < 50 && got[0] == null; i++) {
            AppHost.run(100);
        }
        assertNotNull(got[0]);
    }
}
