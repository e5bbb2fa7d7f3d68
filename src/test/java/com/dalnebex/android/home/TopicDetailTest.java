package com.dalnebex.android.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dalnebex.android.AppHost;
import com.dalnebex.android.R;
import com.dalnebex.android.TestUsers;
import com.dalnebex.android.bean.UserInfo;
import com.dalnebex.android.bean.commenter.Commenter;
import com.dalnebex.android.bean.topic.BeanTopic;
import com.dalnebex.android.bean.topic.TopicDetail;
import com.dalnebex.android.service.ResultCallback;
import com.dalnebex.android.service.TopicService;
import com.dalnebex.android.session.UserSession;
import com.dalnebex.android.ui.namecard.SuperNameCardActivity;
import com.dalnebex.android.ui.topic.Activity_TopicDetail;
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
import org.robolectric.shadows.ShadowToast;

/** J12: an article opened from the feed, with its comments, replies, like and favourite. */
@RunWith(RobolectricTestRunner.class)
public class TopicDetailTest {
    private Application app;

    @BeforeClass
    public static void standIns() {
        StandIns.start();
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    @Test
    public void commentReplyLikeAndFavouriteReachTheServerAndShow() throws Exception {
        String topicId = article("Rates and bonds");
        UserInfo reader = TestUsers.signUp(app, "Reader", "secret1");
        Activity_TopicDetail detail = open(topicId);
        // The label counts comments; with none, the list area shows an empty message.
        assertEquals("Comments (0)", text(detail, R.id.scroll_loading_text));
        assertTrue(AppHost.screen(detail).contains("No comments yet"));

        type(detail, "A first comment");
        detail.findViewById(R.id.search_button_2).performClick();
        AppHost.run(2000);
        assertEquals("Comments (1)", text(detail, R.id.scroll_loading_text));
        assertFalse(AppHost.screen(detail).contains("No comments yet"));
        // A sent comment raises the count to 1, replaces the empty message and clears the input.
        assertEquals("", text(detail, R.id.search_edit_2));

        ListView comments = detail.findViewById(R.id.scroll_listview);
        View row = comments.getChildAt(0);
        assertEquals("A first comment", ((TextView) row.findViewById(R.id.commenter_content)).getText().toString());
        // Tapping a comment's action area turns the input into a reply: the label above it shows a
        // reply prefix followed by the commenter's name.
        row.findViewById(R.id.commenter_action_area).performClick();
        assertEquals(View.VISIBLE, detail.findViewById(R.id.title_text_2).getVisibility());
        assertEquals("回复Reader:", text(detail, R.id.title_text_2));
        type(detail, "A reply");
        detail.findViewById(R.id.search_button_2).performClick();
        AppHost.run(2000);

        // The third action is the like counter and the second is the favourite toggle. Each tap is
        // followed by run time for its server call.
        assertEquals("0", text(detail, R.id.third_action_text));
        detail.findViewById(R.id.third_action_container).performClick();
        AppHost.run(2000);
        assertEquals("1", text(detail, R.id.third_action_text));
        detail.findViewById(R.id.second_action_container).performClick();
        AppHost.run(2000);
        assertEquals("1", text(detail, R.id.second_action_text));

        TopicDetail onServer = topicInfo(app, topicId);
        assertEquals(1, (int) onServer.getEndorsedCnt());
        assertEquals(1, (int) onServer.getIsCollected());
        // The server counts the comment and the reply, 2 in all. It lists the newest entry, the
        // reply, first and links it to the comment it answers.
        assertEquals(2, (int) onServer.getCommentedCnt());
        Commenter reply = onServer.getCommenters().get(0);
        assertEquals("A reply", reply.getCommentContent());
        assertEquals(reader.getAccountId(), reply.getAccountId());
        assertEquals("A first comment", reply.getParentComments().get(0).getCommentContent());

        // A second favourite tap undoes it, both on screen and on the server.
        detail.findViewById(R.id.second_action_container).performClick();
        AppHost.run(2000);
        assertEquals("0", text(detail, R.id.second_action_text));
        assertEquals(0, (int) topicInfo(app, topicId).getIsCollected());
    }

    @Test
    public void theAuthorAndCommenterCardsOpen() throws Exception {
        String topicId = article("Card links");
        UserInfo reader = TestUsers.signUp(app, "Visitor", "secret1");
        Activity_TopicDetail detail = open(topicId);
        type(detail, "Hello");
        detail.findViewById(R.id.search_button_2).performClick();
        AppHost.run(2000);

        ListView comments = detail.findViewById(R.id.scroll_listview);
        // A commenter's avatar opens that commenter's name card.
        comments.getChildAt(0).findViewById(R.id.commenter_avatar).performClick();
        Activity card = AppHost.next();
        assertTrue(card instanceof SuperNameCardActivity);
        assertEquals(reader.getAccountId(), card.getIntent().getStringExtra(".visited_accountId"));

        WebView web = detail.findViewById(R.id.topic_detail_webview);
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "app://SHOW_SUPERCARD||12345");
        assertEquals("12345", AppHost.next().getIntent().getStringExtra(".visited_accountId"));
    }

    @Test
    public void olderCommentsLoadWhenPulledFromTheEnd() throws Exception {
        String topicId = article("Many voices");
        TestUsers.signUp(app, "Talker", "secret1");
        // Seven comments are posted through CommentsCentreTest.comment, Voice 1 first.
        for (int i = 1; i <= 7; i++) {
            CommentsCentreTest.comment(app, topicId, "Voice " + i);
        }
        Activity_TopicDetail detail = open(topicId);
        ListView comments = detail.findViewById(R.id.scroll_listview);
        // The first load shows 5 of the 7 comments, while the label counts all 7.
        assertEquals(5, comments.getAdapter().getCount());
        assertEquals("Comments (7)", text(detail, R.id.scroll_loading_text));
        String screen = AppHost.screen(detail);
        assertFalse(screen, screen.contains("No comments yet") || screen.contains("Nothing here yet"));

        ScrollView page = detail.getScrollView().getRefreshableView();
        // Scrolls the inner page to its end, so the pull that follows counts as pulling from the
        // bottom.
        page.scrollTo(0, page.getChildAt(0).getHeight());
        pullUp(detail.getScrollView());
        AppHost.run(2000);
        assertEquals(7, comments.getAdapter().getCount());
        // After more comments load, all 7 show, with the oldest, Voice 1, last at index 6, and the
        // list footer is visible.
        assertEquals("Voice 1", ((Commenter) comments.getAdapter().getItem(6)).getCommentContent());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.scroll_list_footer).getVisibility());
    }

    @Test
    public void aGuestGetsTheLoginPromptAndAnEmptyCommentIsRefused() throws Exception {
        String topicId = article("Guests");
        UserSession.clearUserInfo(app);
        Activity_TopicDetail detail = open(topicId);
        // An empty comment is refused with a toast before any login check.
        detail.findViewById(R.id.search_button_2).performClick();
        assertEquals("Please enter a comment", toast());

        type(detail, "Let me in");
        detail.findViewById(R.id.search_button_2).performClick();
        assertLoginPrompt();
        detail.findViewById(R.id.third_action_container).performClick();
        assertLoginPrompt();
        // Allows run time for any request that might have gone out, before the server is asked
        // whether both counts are still 0.
        AppHost.run(1000);
        TopicDetail onServer = topicInfo(app, topicId);
        assertEquals(0, (int) onServer.getCommentedCnt());
        assertEquals(0, (int) onServer.getEndorsedCnt());
    }

    static void assertLoginPrompt() {
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertNotNull(prompt);
        assertTrue(prompt.isShowing());
        assertNotNull(prompt.findViewById(R.id.btn_dialog_login));
        // Dismissed so that a later call sees a new prompt, not this one still showing.
        prompt.dismiss();
    }

    /** An operator's article in the first forum; returns its id. */
    public static String article(String title) throws Exception {
        return new JSONObject(StandIns.admin("articles", new JSONObject().put("forumId", "1")
                .put("topicTitle", title).put("topicContent", "What " + title + " means for savers.").toString()))
                .getString("topicId");
    }

    /** Opens the detail as the feed does, and plays the WebView's part when the page has loaded. */
    private Activity_TopicDetail open(String topicId) {
        Activity_TopicDetail detail = AppHost.launch(Activity_TopicDetail.class,
                new Intent(app, Activity_TopicDetail.class).putExtra(".topic_id", topicId));
        AppHost.run(2000);
        WebView web = detail.findViewById(R.id.topic_detail_webview);
        // Robolectric's WebView loads nothing and fires no callbacks, so the test calls
        // onPageFinished with the last loaded URL. It then gives the screen time for the work it
        // starts after the page loads.
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        AppHost.run(1500);
        return detail;
    }

    /** A finger dragging the page up from its end and letting go. */
    private static void pullUp(View view) {
        long t = SystemClock.uptimeMillis();
        // The finger starts 5 px above the bottom centre and moves up 40 px every 20 ms for ten
        // moves, lifting at 400 px higher at 220 ms. On an 800 px view it goes from 795 to 395.
        float x = view.getWidth() / 2f;
        float y = view.getHeight() - 5;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE, x, y - 40 * i, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 220, MotionEvent.ACTION_UP, x, y - 400, 0));
    }

    private static void type(Activity screen, String text) {
        ((TextView) screen.findViewById(R.id.search_edit_2)).setText(text);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static String toast() {
        // Toasts use a custom layout, so the text is read from its toast_content view.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_content)).getText().toString();
    }

    /** The topic as the server now holds it, read through the app's own service call. */
    static TopicDetail topicInfo(Context app, String topicId) {
        final TopicDetail[] got = new TopicDetail[1];
        TopicService.getTopicInfo(app, topicId, new ResultCallback<BeanTopic>() {
            @Override
            public void onSuccess(BeanTopic result) {
                got[0] = result.getTopic();
            }

            @Override
            public void onFailure() {
            }
        });
        // The same wait as in boardTopics: at most 50 steps of 100 ms, failing the assertion if no
        // topic arrived.
        for (int i = 0; i < 50 && got[0] == null; i++) {
            AppHost.run(100);
        }
        assertNotNull(got[0]);
        return got[0];
    }
}
