package com.dalnebex.android.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AbsListView;
import android.widget.TextView;

import com.dalnebex.android.AppHost;
import com.dalnebex.android.R;
import com.dalnebex.android.TestUsers;
import com.dalnebex.android.bean.UserInfo;
import com.dalnebex.android.service.TopicService;
import com.dalnebex.android.session.UserSession;
import com.dalnebex.android.ui.MainActivity;
import com.dalnebex.android.ui.WebBrowserActivity;
import com.dalnebex.android.ui.investment.products.Activity_ProductDetail;
import com.dalnebex.android.ui.namecard.SuperNameCardActivity;
import com.dalnebex.android.ui.topic.Activity_TopicDetail;
import com.dalnebex.stubs.StandIns;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

/** J11: the home tab's Information and BBS pages, and where their items lead. */
@RunWith(RobolectricTestRunner.class)
public class HomeFeedTest {
    /**
     * Application from Robolectric's runtime, set again before each test and passed to sign-up and
     * service calls.
     */
    private Application app;

    @BeforeClass
    public static void standIns() {
        StandIns.start();
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Reports external storage as mounted before every test, for app code that checks the
        // storage state.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    @Test
    public void informationAndBbsPagesListWhatTheServerHoldsAndOpenIt() throws Exception {
        // Seeds an operator article in forum 1, which the assertions below expect on the main
        // screen's first page.
        String articleId = TopicDetailTest.article("Markets this week");
        UserInfo author = TestUsers.signUp(app, "Poster", "secret1");
        // Publishes a member topic in board 11 under the first sign-up; that author's account id
        // is checked later on the cover tap.
        assertTrue(TopicService.publishTopic(app, "Who reads bonds?", "11", "Tell me", null).isSuccess());
        TestUsers.signUp(app, "Reader", "secret1");

        Activity main = AppHost.launch(MainActivity.class, new Intent(app, MainActivity.class));
        // Gives the feed three seconds of run time to load before the screen text is read.
        AppHost.run(3000);
        String screen = AppHost.screen(main);
        assertTrue(screen, screen.contains("Financial News") && screen.contains("Investment Exchange"));
        assertTrue(screen, screen.contains("Markets this week"));

        clickRow(main, "Markets this week", 0);
        // A plain row tap (view id 0) on the article must open a screen carrying the seeded id in
        // the .topic_id extra.
        assertEquals(articleId, AppHost.next().getIntent().getStringExtra(".topic_id"));

        clickRow(main, "Who reads bonds?", 0);
        Activity topic = AppHost.next();
        assertTrue(topic instanceof Activity_TopicDetail);
        // Checks the id by asking the server for that topic's title, not by comparing strings in
        // the intent.
        assertEquals("Who reads bonds?", TopicDetailTest.topicInfo(app, topic.getIntent().getStringExtra(".topic_id")).getTopicTitle());

        // Tapping the cover view inside the topic row, rather than the row itself, leads to the
        // author's name card instead of the topic.
        clickRow(main, "Who reads bonds?", R.id.home_topic_list_iv_cover);
        Activity card = AppHost.next();
        assertTrue(card instanceof SuperNameCardActivity);
        assertEquals(author.getAccountId(), card.getIntent().getStringExtra(".visited_accountId"));
    }

    @Test
    public void eachForumTabListsOnlyItsOwnArticles() throws Exception {
        // One article goes to forum 1 and one to forum 2. The assertions below pair forum 1 with
        // the Financial News tab and forum 2 with Wealth Classroom.
        TopicDetailTest.article("Rates news");
        StandIns.admin("articles", new JSONObject().put("forumId", "2").put("topicTitle", "Saving basics")
                .put("topicContent", "Start small.").toString());
        TestUsers.signUp(app, "Tab Reader", "secret1");
        Activity main = AppHost.launch(MainActivity.class, new Intent(app, MainActivity.class));
        AppHost.run(3000);

        assertTrue(PublishTest.tapTab(main.getWindow().getDecorView(), "Financial News"));
        AppHost.run(2000);
        // Searches only the page on screen, because a ViewPager keeps neighbouring pages attached
        // and a tree-wide search could find a row on another tab.
        View news = currentPage(main.getWindow().getDecorView(), "Financial News");
        assertNotNull(rowShowing(news, "Rates news"));
        assertNull(rowShowing(news, "Saving basics"));
        assertTrue(PublishTest.tapTab(main.getWindow().getDecorView(), "Wealth Classroom"));
        AppHost.run(2000);
        View classroom = currentPage(main.getWindow().getDecorView(), "Wealth Classroom");
        assertNotNull(rowShowing(classroom, "Saving basics"));
        assertNull(rowShowing(classroom, "Rates news"));
    }

    /** The page on screen of the pager that has a tab with the title, which must be the current one. */
    private static View currentPage(View view, String title) {
        // Only a pager with an adapter is examined. A title match also asserts that this page is
        // the current item, so a tab tap that did not take effect fails here.
        if (view instanceof ViewPager && ((ViewPager) view).getAdapter() != null) {
            ViewPager pager = (ViewPager) view;
            for (int i = 0; i < pager.getAdapter().getCount(); i++) {
                if (title.equals(String.valueOf(pager.getAdapter().getPageTitle(i)))) {
                    assertEquals(i, pager.getCurrentItem());
                    for (int c = 0; c < pager.getChildCount(); c++) {
                        // A ViewPager lays page i out at left offset i × (width + page margin).
                        // With width 1080 and margin 0, page 2 starts at 2160, which picks out
                        // that page's child whatever its index among the children.
                        if (pager.getChildAt(c).getLeft() == i * (pager.getWidth() + pager.getPageMargin())) {
                            return pager.getChildAt(c);
                        }
                    }
                }
            }
        }
        // Otherwise recurses depth first through the children and returns the first match, or null
        // when no pager in the tree has the title.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = currentPage(((ViewGroup) view).getChildAt(i), title);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void bannersOpenTheirTargetsAndGuestsAreAskedToLogIn() throws Exception {
        TopicDetailTest.article("With banners");
        // Two banner entries: the first has %% in its target and the second has the target 777;
        // the assertions below show which screen each one opens.
        StandIns.admin("catalog", new JSONObject().put("adImgs", new JSONArray()
                .put(new JSONObject().put("imgUrl", "").put("bizTypeCd", "014008").put("bizPk", "www.app-download.example/promo?u=%%"))
                .put(new JSONObject().put("imgUrl", "").put("bizTypeCd", "014001").put("bizPk", "777"))).toString());
        try {
            UserInfo reader = TestUsers.signUp(app, "Banner Reader", "secret1");
            Activity main = AppHost.launch(MainActivity.class, new Intent(app, MainActivity.class));
            AppHost.run(3000);
            ViewPager banner = main.findViewById(R.id.home_article_article_banner);
            banner.getChildAt(0).performClick();
            Activity web = AppHost.next();
            assertTrue(web instanceof WebBrowserActivity);
            assertEquals("http://www.app-download.example/promo?u=" + reader.getAccountId(), web.getIntent().getStringExtra(".web_url"));
            // Moves the pager to the second banner before tapping its child at index 1.
            banner.setCurrentItem(1);
            banner.getChildAt(1).performClick();
            Activity product = AppHost.next();
            assertTrue(product instanceof Activity_ProductDetail);
            assertEquals("777", product.getIntent().getStringExtra(".product_id"));

            // With the session cleared, the same banner tap must open nothing and show the login
            // prompt instead.
            UserSession.clearUserInfo(app);
            banner.getChildAt(1).performClick();
            assertNull(AppHost.next());
            TopicDetailTest.assertLoginPrompt();
        } finally {
            StandIns.admin("catalog", "{\"adImgs\": []}");
        }
    }

    /** Taps the list row showing the text, or the view with the given id inside that row. */
    static void clickRow(Activity screen, String text, int viewId) {
        // The assertion message names the text when no row shows it.
        View row = rowShowing(screen.getWindow().getDecorView(), text);
        assertNotNull(text, row);
        if (viewId != 0) {
            row.findViewById(viewId).performClick();
            return;
        }
        // rowShowing returns the direct child of the AbsListView, so its parent is the list and
        // getPositionForView gives its adapter position; the id argument is passed as 0.
        AbsListView list = (AbsListView) row.getParent();
        list.performItemClick(row, list.getPositionForView(row), 0);
    }

    private static View rowShowing(View view, String text) {
        // A TextView containing the text (a substring match) is walked up through its parents. row
        // trails one step below p, so when p is the first AbsListView found, row is that list's
        // child that holds the text.
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            View row = view;
            for (ViewParent p = view.getParent(); p instanceof View; row = (View) p, p = p.getParent()) {
                if (p instanceof AbsListView) {
                    return row;
                }
            }
        }
        // A match outside any list is ignored and the depth-first search continues, returning the
        // first row in child order or null.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = rowShowing(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
