/*
 * Tests the personal lists: published topics, favourite and reserved products, and drafts. Data is
 * created through the services or `StandIns.admin`, and then each list screen is opened through
 * `open`, which also runs 3000 ms so the lists can load. Screen text is checked through
 * `AppHost.screen`, which is also passed as the failure message so a failing check shows what was
 * on screen. Clicks on rows are checked through the intents they start. `Outcome` turns the
 * product service callbacks into a flag that a test can assert after running the clock.
 */
package com.dalnebex.android.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

import com.dalnebex.android.AppHost;
import com.dalnebex.android.R;
import com.dalnebex.android.TestUsers;
import com.dalnebex.android.bean.base.BeanBase;
import com.dalnebex.android.bean.base.BeanPublic;
import com.dalnebex.android.bean.UserInfo;
import com.dalnebex.android.bean.topic.MyDraftTopic;
import com.dalnebex.android.chat.DatabaseHelperHolder;
import com.dalnebex.android.service.ProductService;
import com.dalnebex.android.service.ResultCallback;
import com.dalnebex.android.service.TopicService;
import com.dalnebex.android.ui.discussion.DiscussionListFragment;
import com.dalnebex.android.ui.my.MyDraftActivity;
import com.dalnebex.android.ui.my.MyFavoritesActivity;
import com.dalnebex.android.ui.my.about.Activity_About;
import com.dalnebex.android.ui.my.release.Activity_MyRelease;
import com.dalnebex.android.ui.topic.Activity_TopicDetail;
import com.dalnebex.android.ui.topic.Activity_TopicRelease;
import com.dalnebex.stubs.StandIns;
import com.google.gson.JsonParser;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

/** J39: what I published, my favourites and reservations, and my drafts. */
@RunWith(RobolectricTestRunner.class)
public class MyListsTest {

    /**
     * Runs once before any test in this class.
     */
    @BeforeClass
    public static void standIns() {
        StandIns.start();
    }

    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void publishedTopicsAreListed() throws Exception {
        UserInfo me = TestUsers.signUp(app, "Author", "secret1");
        String title = "Notes on bonds " + me.getAccountId();
        // The topic is published directly through the service, so only the listing screen is under
        // test. The account id in the title keeps it unique.
        assertTrue(TopicService.publishTopic(app, title, "11", "Short and safe.", null).isSuccess());

        Activity release = open(Activity_MyRelease.class);

        assertTrue(AppHost.screen(release), AppHost.screen(release).contains(title));
        ListView topics = null;
        // Finds the list inside the discussion fragment among the activity's fragments. If there
        // are several, the last one found is used.
        for (Fragment page : ((FragmentActivity) release).getSupportFragmentManager().getFragments()) {
            if (page instanceof DiscussionListFragment) {
                topics = ((DiscussionListFragment) page).getListView().getRefreshableView();
            }
        }
        // Touching this row must start nothing.
        AppHost.touch(AppHost.shownRow(topics, topics.getCount() - 1)); // the empty row under a short list
        assertNull(shadowOf(release).getNextStartedActivity());
        // The row at position 1 is clicked with its own id, and it must open the topic detail.
        topics.performItemClick(AppHost.shownRow(topics, 1), 1, topics.getItemIdAtPosition(1));
        assertEquals(Activity_TopicDetail.class.getName(), shadowOf(release).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void favouriteAndReservedProductsAreListed() throws Exception {
        TestUsers.signUp(app, "Investor", "secret1");
        // The nano-time suffix keeps the product name unique, so an older product cannot satisfy
        // the check.
        String name = "Harbour Bond " + System.nanoTime();
        // The admin call creates the product, and its reply carries the new product id used below.
        String productId = JsonParser.parseString(StandIns.admin("products", "{\"productName\": \"" + name + "\"}"))
                .getAsJsonObject().get("productId").getAsString();
        Outcome<BeanBase> collected = new Outcome<>();
        Outcome<BeanPublic> reserved = new Outcome<>();
        ProductService.collectProduct(app, productId, collected);
        // Both callbacks only set a flag, so running the clock before the assertion is what lets
        // the replies arrive.
        ProductService.reserveProduct(app, "", productId, reserved);
        AppHost.run(2000);
        assertTrue(collected.succeeded && reserved.succeeded);

        Activity favourites = open(MyFavoritesActivity.class);
        ((ViewPager) favourites.findViewById(R.id.my_favorites_pager)).setCurrentItem(2);
        AppHost.run(2000);
        assertTrue(AppHost.screen(favourites), AppHost.screen(favourites).contains(name));

        // The reservations are expected on this screen.
        Activity reservations = open(Activity_About.class);
        assertTrue(AppHost.screen(reservations), AppHost.screen(reservations).contains(name));
    }

    @Test
    public void draftsSavedWhileWritingAreListedReopenedAndDeleted() throws Exception {
        // Drafts need mounted external storage and a fresh database helper, so both are set before
        // the user signs up.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        DatabaseHelperHolder.reset();
        UserInfo me = TestUsers.signUp(app, "Drafter", "secret1");
        Activity_TopicRelease editor = AppHost.launch(Activity_TopicRelease.class, new Intent(app, Activity_TopicRelease.class));
        String title = "Half-written thoughts " + me.getAccountId();
        ((EditText) editor.findViewById(R.id.publish_topic_title)).setText(title);
        // Backing out of an unsaved topic raises a dialog. The test expects its
        // `m_choose_photo_album` button to save the draft and close the editor.
        editor.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.m_choose_photo_album).performClick();
        assertTrue(editor.isFinishing());

        MyDraftActivity drafts = open(MyDraftActivity.class);
        ListView list = drafts.findViewById(R.id.lvMyDraft);
        // Populating the list lays out its rows, so `getChildAt(0)` exists for the touches below.
        shadowOf(list).populateItems();
        assertTrue(AppHost.screen(drafts), AppHost.screen(drafts).contains(title));

        AppHost.touch(list.getChildAt(0).findViewById(R.id.titleView));
        // In normal mode, touching a draft's title reopens it in the editor, with the draft passed
        // under the "topics" extra.
        Intent reopened = shadowOf(drafts).getNextStartedActivity();
        assertEquals(Activity_TopicRelease.class.getName(), reopened.getComponent().getClassName());
        assertEquals(title, ((MyDraftTopic) reopened.getSerializableExtra("topics")).getTopicTitle());

        // The right bottom button switches the list into edit mode. After that, touching a title
        // ticks its check box instead of opening it.
        drafts.findViewById(R.id.bottom_right_button).performClick();
        AppHost.run(100);
        AppHost.touch(list.getChildAt(0).findViewById(R.id.titleView));
        assertTrue(((CheckBox) list.getChildAt(0).findViewById(R.id.draft_checkBox)).isChecked());
        drafts.findViewById(R.id.bottom_left_button).performClick();
        // Deleting asks for confirmation, and the right dialog button confirms it.
        ShadowDialog.getLatestDialog().findViewById(R.id.alert_right_btn).performClick();
        AppHost.run(100);
        assertFalse(AppHost.screen(drafts), AppHost.screen(drafts).contains(title));
        // The reopen intent was already taken earlier, so null here shows the touch in edit mode
        // started nothing.
        assertNull(shadowOf(drafts).getNextStartedActivity());
    }

    /**
     * Records only success. A failure leaves `succeeded` false, which the test's assertion then
     * catches.
     */
    private static final class Outcome<T> implements ResultCallback<T> {
        boolean succeeded;

        @Override
        public void onSuccess(T result) {
            succeeded = true;
        }

        @Override
        public void onFailure() {
        }
    }

    private <T extends Activity> T open(Class<T> cls) {
        // Running 3000 ms after launch gives the screen time to load its data before the caller
        // reads it.
        T activity = AppHost.launch(cls, new Intent(app, cls));
        AppHost.run(3000);
        return activity;
    }
}
