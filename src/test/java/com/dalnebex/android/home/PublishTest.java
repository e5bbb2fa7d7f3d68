/*
 * Robolectric tests of publishing: the publish menu reached from the main screen, the topic editor
 * with its board picker and camera button, the checks it makes before submitting, saving and
 * reopening drafts, and who may open the seminar and product entries. Tests drive the editor
 * through type, chooseBoard and takePhoto, then submit. They confirm the result on the server with
 * boardTopics, which reads a board's list through the app's own service call. Robolectric records
 * started activities without running them, so the tests read started intents back from the
 * shadows. Camera and draft results are handed back to the editor with receiveResult. tapTab and
 * boardTopics are also used by the feed tests.
 */
package com.dalnebex.android.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalnebex.android.AppHost;
import com.dalnebex.android.R;
import com.dalnebex.android.TestUsers;
import com.dalnebex.android.bean.UserInfo;
import com.dalnebex.android.bean.home.BeanArticleList;
import com.dalnebex.android.bean.topic.Topics;
import com.dalnebex.android.chat.DatabaseHelperHolder;
import com.dalnebex.android.service.ResultCallback;
import com.dalnebex.android.service.ServiceManager;
import com.dalnebex.android.session.UserSession;
import com.dalnebex.android.ui.MainActivity;
import com.dalnebex.android.ui.SquareDynamicFabuActivity160;
import com.dalnebex.android.ui.my.MyDraftActivity;
import com.dalnebex.android.ui.product.ProductReleaseXinActivity;
import com.dalnebex.android.ui.topic.Activity_TopicDetail;
import com.dalnebex.android.ui.topic.Activity_TopicRelease;
import com.dalnebex.android.utils.wheelview.WheelView;
import com.dalnebex.stubs.StandIns;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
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
import org.robolectric.shadows.ShadowActivity.IntentForResult;

/** J13: the publish menu, the topic editor with a board and a photo, and drafts. */
@RunWith(RobolectricTestRunner.class)
public class PublishTest {
    private Application app;

    @BeforeClass
    public static void standIns() {
        StandIns.start();
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Resets the database helper holder before each test, so every test starts from the same
        // holder state.
        DatabaseHelperHolder.reset();
    }

    @Test
    public void aTopicWithABoardAndAPhotoIsPublishedAndListed() throws Exception {
        TestUsers.signUp(app, "Publisher", "secret1");
        Activity main = AppHost.launch(MainActivity.class, new Intent(app, MainActivity.class));
        AppHost.run(2000);
        // On the main screen, emptyLayout opens the publish menu; a guest who taps it gets the
        // login prompt instead, as the guest test shows.
        main.findViewById(R.id.emptyLayout).performClick();
        Activity menu = AppHost.next();
        assertTrue(menu instanceof SquareDynamicFabuActivity160);
        // In this menu, the close image is what opens the topic editor.
        menu.findViewById(R.id.circle_imageview_close).performClick();
        Activity_TopicRelease editor = (Activity_TopicRelease) AppHost.next();

        type(editor, R.id.publish_topic_title, "Careers in 2030");
        // Board index 1 on the wheel is Career Connections, whose topics the service lists under
        // board 12 below.
        chooseBoard(editor, 1);
        assertEquals("Career Connections", text(editor, R.id.publish_topic_classify));
        type(editor, R.id.editor_card_content, "What changes? ");
        takePhoto(editor);
        // The photo enters the body as the placeholder [image0] after the typed text. Placeholders
        // are numbered from 0.
        assertEquals("What changes? [image0]", text(editor, R.id.editor_card_content));
        ((EditText) editor.findViewById(R.id.editor_card_content)).append(" Ask me.");
        AppHost.run(100);
        // Checks that the submit button has been laid out with a height after the short run,
        // before tapping it.
        assertTrue(editor.findViewById(R.id.publish_topic_submit).getHeight() > 0);
        editor.findViewById(R.id.publish_topic_submit).performClick();
        AppHost.run(3000);
        assertTrue(editor.isFinishing());
        // Once the server accepts the topic, the editor finishes itself and shows a Published
        // toast.
        assertEquals("Published", TopicDetailTest.toast());

        Topics listed = boardTopics(app, "12").get(0);
        assertEquals("Careers in 2030", listed.getTopic().getTopicTitle());
        // A topic published with a photo comes back with a non-empty image URL.
        assertFalse(listed.getTopic().getTopicImgUrl().isEmpty());
        Activity again = AppHost.launch(MainActivity.class, new Intent(app, MainActivity.class));
        AppHost.run(2000);
        assertTrue(tapTab(again.getWindow().getDecorView(), "Career Connections"));
        AppHost.run(2000);
        assertTrue(AppHost.screen(again).contains("Careers in 2030"));

        HomeFeedTest.clickRow(again, "Careers in 2030", 0);
        Activity page = AppHost.next();
        assertTrue(page instanceof Activity_TopicDetail);
        AppHost.run(2000);
        // Robolectric's WebView does not render, so the test reads the last URL the detail page
        // loaded and fetches that body itself.
        String url = shadowOf((WebView) page.findViewById(R.id.topic_detail_webview)).getLastLoadedUrl();
        String body;
        try (InputStream in = new URL(url).openStream()) {
            body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        assertTrue(body, body.matches("(?s).*What changes\\? <a href=\"app://SHOW_IMG\\|\\|0,[^>]*><img [^>]*></a> Ask me\\.</p>.*"));
    }

    @Test
    public void aSavedDraftIsListedAndReopensInTheEditor() throws Exception {
        TestUsers.signUp(app, "Drafter", "secret1");
        Activity_TopicRelease editor = AppHost.launch(Activity_TopicRelease.class, new Intent(app, Activity_TopicRelease.class));
        type(editor, R.id.publish_topic_title, "Half written");
        // Board index 0 is Investment Exchange, which is listed below as board 11.
        chooseBoard(editor, 0);
        type(editor, R.id.editor_card_content, "To be continued");
        editor.onBackPressed();
        Dialog ask = ShadowDialog.getLatestDialog();
        // Back with typed text shows a dialog; its button with this id saves the draft and closes
        // the editor, as the next assertion checks.
        ask.findViewById(R.id.m_choose_photo_album).performClick();
        assertTrue(editor.isFinishing());

        Activity_TopicRelease next = AppHost.launch(Activity_TopicRelease.class, new Intent(app, Activity_TopicRelease.class));
        // A new editor's right title button shows the draft count, here 1 after the single saved
        // draft.
        assertEquals("草稿 1", text(next, R.id.title_right_button));
        next.findViewById(R.id.title_right_button).performClick();
        IntentForResult asked = shadowOf(next).getNextStartedActivityForResult();
        // The draft list is started for a result; the test launches it from the captured intent,
        // since Robolectric only records the start.
        MyDraftActivity drafts = AppHost.launch(MyDraftActivity.class, asked.intent);
        assertTrue(AppHost.screen(drafts).contains("Half written"));
        android.widget.ListView list = drafts.findViewById(R.id.lvMyDraft);
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertTrue(drafts.isFinishing());
        // Hands the draft list's result code and intent back to the editor, which fills its title,
        // board and body from the chosen draft.
        shadowOf(next).receiveResult(asked.intent, shadowOf(drafts).getResultCode(), shadowOf(drafts).getResultIntent());
        assertEquals("Half written", text(next, R.id.publish_topic_title));
        assertEquals("Investment Exchange", text(next, R.id.publish_topic_classify));
        assertEquals("To be continued", text(next, R.id.editor_card_content));

        next.findViewById(R.id.publish_topic_submit).performClick();
        AppHost.run(3000);
        // Publishing a reopened draft sends it to its board and removes it from the draft list.
        assertEquals("Half written", boardTopics(app, "11").get(0).getTopic().getTopicTitle());
        Activity emptied = AppHost.launch(MyDraftActivity.class, new Intent(app, MyDraftActivity.class));
        assertFalse(AppHost.screen(emptied).contains("Half written"));
    }

    @Test
    public void backClosesAnUntouchedEditorAndOffersTypedTextAsADraft() throws Exception {
        TestUsers.signUp(app, "Undecided", "secret1");
        Activity_TopicRelease untouched = AppHost.launch(Activity_TopicRelease.class, new Intent(app, Activity_TopicRelease.class));
        // With nothing typed, the back button closes the editor without asking.
        untouched.findViewById(R.id.back_layout).performClick();
        assertTrue(untouched.isFinishing());

        Activity_TopicRelease editor = AppHost.launch(Activity_TopicRelease.class, new Intent(app, Activity_TopicRelease.class));
        type(editor, R.id.publish_topic_title, "No board yet");
        type(editor, R.id.editor_card_content, "Still deciding");
        // Title and body without a board still count as typed text, so back shows the draft dialog
        // and keeps the editor open.
        editor.onBackPressed();
        assertFalse(editor.isFinishing());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void guestsAreAskedToLogInAndOnlyAnInstitutionMayPublishSeminarsAndProducts() throws Exception {
        UserSession.clearUserInfo(app);
        Activity main = AppHost.launch(MainActivity.class, new Intent(app, MainActivity.class));
        AppHost.run(1000);
        main.findViewById(R.id.emptyLayout).performClick();
        // A guest is stopped before the menu: the prompt shows and no activity follows.
        TopicDetailTest.assertLoginPrompt();
        assertNull(AppHost.next());

        UserInfo user = TestUsers.signUp(app, "Investor", "secret1");
        Activity plain = AppHost.launch(SquareDynamicFabuActivity160.class, new Intent(app, SquareDynamicFabuActivity160.class));
        // An ordinary member's menu holds the seminar and product entries, but both are invisible.
        assertEquals(View.INVISIBLE, plain.findViewById(R.id.circle_imageview_seminar).getVisibility());
        assertEquals(View.INVISIBLE, plain.findViewById(R.id.circle_imageview_product).getVisibility());

        StandIns.admin("users", new JSONObject().put("accountId", user.getAccountId()).put("roleCode", "0000000002").toString());
        UserSession.setUserInfo(app, ServiceManager.refreshUserInfo(app));
        Activity institution = AppHost.launch(SquareDynamicFabuActivity160.class, new Intent(app, SquareDynamicFabuActivity160.class));
        assertEquals(View.VISIBLE, institution.findViewById(R.id.circle_imageview_seminar).getVisibility());
        // The two images carry their words: man_stop reads Seminar, woman_stop Product.
        assertEquals(R.drawable.man_stop, shadowOf(institution.<ImageView>findViewById(R.id.circle_imageview_seminar).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.woman_stop, shadowOf(institution.<ImageView>findViewById(R.id.circle_imageview_product).getDrawable()).getCreatedFromResId());
        institution.findViewById(R.id.circle_imageview_product).performClick();
        // The product entry starts its release screen, which is read from the application shadow's
        // started-activity queue.
        assertEquals(ProductReleaseXinActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anEmptyTitleBoardOrBodyAndAFourthPhotoAreRefused() throws Exception {
        TestUsers.signUp(app, "Hasty", "secret1");
        Activity_TopicRelease editor = AppHost.launch(Activity_TopicRelease.class, new Intent(app, Activity_TopicRelease.class));
        // The checks run in a fixed order, one toast at a time: title, then board, then body, then
        // text beside pictures. Each step fills only the field the previous toast asked for.
        editor.findViewById(R.id.publish_topic_submit).performClick();
        assertEquals("Please enter a title", TopicDetailTest.toast());
        type(editor, R.id.publish_topic_title, "Only a title");
        editor.findViewById(R.id.publish_topic_submit).performClick();
        assertEquals("Please choose a board", TopicDetailTest.toast());
        chooseBoard(editor, 0);
        editor.findViewById(R.id.publish_topic_submit).performClick();
        assertEquals("Please enter the content", TopicDetailTest.toast());
        takePhoto(editor);
        editor.findViewById(R.id.publish_topic_submit).performClick();
        // A body that holds only a photo placeholder is refused as having no text.
        assertEquals("Please write some text besides the pictures", TopicDetailTest.toast());
        takePhoto(editor);
        takePhoto(editor);
        // After three photos, the camera button refuses a fourth with a toast and starts no
        // camera.
        editor.findViewById(R.id.read_edit_camera).performClick();
        assertEquals("You have reached the limit", TopicDetailTest.toast());
        assertNull(shadowOf(editor).getNextStartedActivityForResult());
        AppHost.run(1000);
        assertFalse(editor.isFinishing());
        // None of the refused submits reached board 11.
        for (Topics t : boardTopics(app, "11")) {
            assertFalse("Only a title".equals(t.getTopic().getTopicTitle()));
        }
    }

    /** Types into a field, leaving the cursor after the text as typing does. */
    private static void type(Activity screen, int id, String text) {
        EditText field = screen.findViewById(id);
        field.setText(text);
        // Puts the cursor after the text, so anything the editor inserts at the cursor, such as a
        // photo placeholder, follows what was typed.
        field.setSelection(text.length());
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Taps the tab titled with the text. */
    static boolean tapTab(View view, String title) {
        // Matches the whole text exactly, unlike rowShowing's substring match. It then climbs from
        // the TextView itself to the first view with a click listener and returns that view's
        // performClick result.
        if (view instanceof TextView && title.contentEquals(((TextView) view).getText())) {
            for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
                if (v.hasOnClickListeners()) {
                    return v.performClick();
                }
            }
        }
        // If the title is not found, or nothing above it is clickable, the depth-first search
        // moves on; it returns false when no tab was tapped.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (tapTab(((ViewGroup) view).getChildAt(i), title)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Opens the board picker, turns the wheel to the given board and confirms. */
    private static void chooseBoard(Activity_TopicRelease editor, int index) {
        // Tapping the board row opens the picker. The wheel is set directly, and the confirm
        // button applies the choice to the board field.
        editor.findViewById(R.id.topic_release_navlayout).performClick();
        ((WheelView) editor.findViewById(R.id.wheelview)).setCurrentItem(index);
        editor.findViewById(R.id.picker_confirm_btn).performClick();
    }

    /** Focuses the body, which shows its photo bar, taps the camera button and plays the camera: a picture where the app asked, then RESULT_OK. */
    private static void takePhoto(Activity_TopicRelease editor) throws Exception {
        // The photo bar with the camera button shows only while the body has focus, so the
        // assertion checks the button is on screen before the tap.
        editor.findViewById(R.id.editor_card_content).requestFocus();
        assertTrue(editor.findViewById(R.id.read_edit_camera).isShown());
        editor.findViewById(R.id.read_edit_camera).performClick();
        IntentForResult camera = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // The camera was asked to write to the EXTRA_OUTPUT URI. The test writes a 640×480 JPEG at
        // that path and returns RESULT_OK with no data intent, as a camera that did so would.
        Uri out = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (FileOutputStream file = new FileOutputStream(out.getPath())) {
            Bitmap.createBitmap(640, 480, Bitmap.Config.RGB_565).compress(Bitmap.CompressFormat.JPEG, 90, file);
        }
        shadowOf(editor).receiveResult(camera.intent, Activity.RESULT_OK, null);
    }

    /** The board's topics as the server lists them, through the app's own service call. */
    static List<Topics> boardTopics(Application app, String discussionId) {
        // A one-element array lets the anonymous callback store its result.
        final BeanArticleList[] got = new BeanArticleList[1];
        ServiceManager.fetchTopicsByDiscussion(app, "-1", 10, discussionId, 1, null, new ResultCallback<BeanArticleList>() {
            @Override
            public void onSuccess(BeanArticleList result) {
                got[0] = result;
            }

            @Override
            public void onFailure() {
            }
        });
        // Polls up to 50 times with 100 ms of run time each, about 5 s in all. On failure got[0]
        // stays null and the assertion fails.
        for (int i = 0; i < 50 && got[0] == null; i++) {
            AppHost.run(100);
        }
        assertNotNull(got[0]);
        return got[0].getDataList();
    }
}
