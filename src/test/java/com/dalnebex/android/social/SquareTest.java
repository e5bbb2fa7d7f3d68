/*
 * Drives the Contacts tab's square list end to end under Robolectric. Fixture helpers make users,
 * a circle, a seminar, a product, an article and a topic, and shareToSquare posts five of them
 * before MainActivity is launched to read the list back. The square helper finds the list page by
 * clicking the tab and scanning each top-level fragment's child fragments, so it relies on the
 * page being nested one level down. A sixth share is then made as Bob, and a pull-down refresh
 * must bring it to the top. Finally, opens taps each row and checks the started intent's target
 * screen and id extra.
 */
package com.dalnebex.android.social;

import static com.dalnebex.android.social.SocialFixtures.app;
import static com.dalnebex.android.social.SocialFixtures.as;
import static com.dalnebex.android.home.TopicDetailTest.article;
import static com.dalnebex.android.social.SocialFixtures.circle;
import static com.dalnebex.android.social.SocialFixtures.product;
import static com.dalnebex.android.social.SocialFixtures.pullDown;
import static com.dalnebex.android.social.SocialFixtures.rows;
import static com.dalnebex.android.social.SocialFixtures.seminar;
import static com.dalnebex.android.social.SocialFixtures.started;
import static com.dalnebex.android.social.SocialFixtures.tapRow;
import static com.dalnebex.android.social.SocialFixtures.topic;
import static com.dalnebex.android.social.SocialFixtures.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.ListView;

import com.dalnebex.android.AppHost;
import com.dalnebex.android.R;
import com.dalnebex.android.bean.UserInfo;
import com.dalnebex.android.service.ServiceManager;
import com.dalnebex.android.ui.MainActivity;
import com.dalnebex.android.ui.contactscircle.dynamic.SquareListFragment;
import com.dalnebex.android.ui.group.GroupDetailActivity;
import com.dalnebex.android.ui.investment.products.Activity_ProductDetail;
import com.dalnebex.android.ui.investment.seminar.Activity_SeminarDetail;
import com.dalnebex.android.ui.namecard.SuperNameCardActivity;
import com.dalnebex.android.ui.topic.Activity_TopicDetail;
import com.dalnebex.stubs.StandIns;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J20: the Contacts tab's square lists what people shared to it, each row opening its detail. */
@RunWith(RobolectricTestRunner.class)
public class SquareTest {

    @BeforeClass
    public static void standIns() {
        StandIns.start();
    }

    /**
     * After the tab click and AppHost.run(3000), the page is looked up by type among the children
     * of each top-level fragment, and the first match wins.
     */
    static SquareListFragment square(MainActivity main) {
        main.findViewById(R.id.tab_contacts).performClick();
        AppHost.run(3000);
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            for (Fragment page : tab.getChildFragmentManager().getFragments()) {
                if (page instanceof SquareListFragment) {
                    return (SquareListFragment) page;
                }
            }
        }
        // Reached only when no child of any top-level fragment is a SquareListFragment; it fails
        // the test with a plain message.
        throw new AssertionError("no square page");
    }

    /**
     * started() is called once before the tap and its result ignored, so the intent checked is the
     * one returned after the tap. For example, opens(square, "Bond A",
     * Activity_ProductDetail.class, ".product_id", product) expects the product screen with that
     * product id.
     */
    private static void opens(ListView square, String row, Class<?> screen, String key, String id) {
        started();
        tapRow(square, row);
        Intent intent = started();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        assertEquals(id, intent.getStringExtra(key));
    }

    @Test
    public void listsWhatWasSharedAndOpensEach() throws Exception {
        // Carol and Bob exist before the shares, while Alice is made only after all five.
        UserInfo carol = user("Carol");
        UserInfo bob = user("Bob");
        String circle = circle("Anglers");
        String seminar = seminar(bob, "Rates webinar");
        String product = product("Bond A");
        String article = article("Market news");
        String topic = topic(bob, "Fishing and funds");
        // Each share pairs an id with its own code string. The topic goes first and Carol's
        // account id last, and the rows checked below come in the reverse of this order.
        assertTrue(ServiceManager.shareToSquare(app(), topic, "014006").isSuccess());
        assertTrue(ServiceManager.shareToSquare(app(), circle, "014005").isSuccess());
        assertTrue(ServiceManager.shareToSquare(app(), seminar, "014003").isSuccess());
        assertTrue(ServiceManager.shareToSquare(app(), product, "014001").isSuccess());
        assertTrue(ServiceManager.shareToSquare(app(), carol.getAccountId(), "014007").isSuccess());
        UserInfo alice = user("Alice");
        MainActivity main = AppHost.launch(MainActivity.class, new Intent());
        AppHost.run(2000);

        SquareListFragment page = square(main);
        ListView square = page.getListView().getRefreshableView();
        List<String> rows = rows(square);
        // The message argument prints every row, so a wrong count shows what was actually listed.
        assertEquals(rows.toString(), 5, rows.size());
        // The newest share, Carol's account, heads the list: its row must begin with "Bob" and a
        // newline and also name Carol.
        assertTrue(rows.get(0), rows.get(0).startsWith("Bob\n") && rows.get(0).contains("Carol"));
        assertTrue(rows.get(1), rows.get(1).contains("Bond A"));
        assertTrue(rows.get(2), rows.get(2).contains("Rates webinar"));
        // The circle row carries a member count, matched literally as "· 1 members".
        assertTrue(rows.get(3), rows.get(3).contains("Anglers") && rows.get(3).contains("· 1 members"));
        assertTrue(rows.get(4), rows.get(4).contains("Fishing and funds"));

        // The article is shared as Bob, and the session switches to Alice before the refresh. The
        // new row reaches the already open list only through pullDown.
        as(bob);
        assertTrue(ServiceManager.shareToSquare(app(), article, "014009").isSuccess());
        as(alice);
        pullDown(page.getListView());
        AppHost.run(2000);
        rows = rows(square);
        // The new share arrives as a sixth row at the top, with both of its counts at zero.
        assertEquals(rows.toString(), 6, rows.size());
        assertTrue(rows.get(0), rows.get(0).contains("Market news") && rows.get(0).contains("0 阅读 · 0 赞"));

        // Each row is tapped in turn. The extra key differs by screen, and the article and the
        // topic both open Activity_TopicDetail under .topic_id.
        opens(square, "Carol", SuperNameCardActivity.class, ".visited_accountId", carol.getAccountId());
        opens(square, "Market news", Activity_TopicDetail.class, ".topic_id", article);
        opens(square, "Fishing and funds", Activity_TopicDetail.class, ".topic_id", topic);
        opens(square, "Bond A", Activity_ProductDetail.class, ".product_id", product);
        opens(square, "Rates webinar", Activity_SeminarDetail.class, ".online_activity_id", seminar);
        opens(square, "Anglers", GroupDetailActivity.class, ".chatgroup_id", circle);
    }
}
