/*
 * Drives the business-opportunity inbox against the server set up by StandIns. Bob owns a product,
 * and the server is told to send Ann an opportunity for it, so her inbox lists it. Each touch on
 * the row is checked only by the intent it starts: product detail, publisher card, or the chat
 * that the friendship created. The clear button is checked twice, on the open screen and on a
 * newly launched inbox, so the emptied list has to outlast the screen that cleared it.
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
import com.dalnebex.android.ui.chat.ChatActivity;
import com.dalnebex.android.ui.chat.business.Activity_Business;
import com.dalnebex.android.ui.investment.products.Activity_ProductDetail;
import com.dalnebex.android.ui.namecard.SuperNameCardActivity;
import com.dalnebex.stubs.StandIns;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J32: the business opportunities inbox, as its notification opens it. */
@RunWith(RobolectricTestRunner.class)
public class BusinessTest {

    @BeforeClass
    public static void standIns() {
        // Starts the servers once for the class; before each test, freshProcess empties only
        // ChatUsers' table of running services.
        StandIns.start();
    }

    @Before
    public void freshProcess() throws Exception {
        ChatUsers.freshProcess();
    }

    @Test
    public void anOpportunityOpensItsProductPublisherAndChatAndTheListClears() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        ChatUsers.User bob = ChatUsers.signUp("Bob");
        ChatUsers.User ann = ChatUsers.signUp("Ann");
        // befriend leaves Bob in session and returns the one-to-one group id, which the message
        // button must open later.
        String withBob = ChatUsers.befriend(ann, bob);
        String productId = new JSONObject(StandIns.admin("products", "{\"productName\": \"Growth Fund\", \"owner\": \"" + bob.id() + "\"}")).getString("productId");
        // The opportunity names Bob as its publisher, so the row has to show both the fund name
        // and Bob's nickname.
        StandIns.admin("bizOpportunities", "{\"to\": \"" + ann.id() + "\", \"productId\": \"" + productId + "\", \"publisherId\": \"" + bob.id() + "\"}");

        // Ann's session is restored before the inbox launches, so the inbox asks for her
        // opportunities rather than Bob's.
        ChatUsers.become(ann);
        Activity inbox = AppHost.launch(Activity_Business.class, new Intent(ctx, Activity_Business.class));
        // Runs one second of app time in 200 ms steps, so the inbox's request is answered and its
        // rows are bound before the screen text is read.
        ChatUsers.run(1000);
        String screen = AppHost.screen(inbox);
        assertTrue(screen, screen.contains("Growth Fund"));
        assertTrue(screen, screen.contains("Bob"));

        ListView list = ((PullToRefreshListView) inbox.findViewById(R.id.pull_to_refresh_list)).getRefreshableView();
        AppHost.touch(list.getChildAt(1).findViewById(R.id.tv_news_feed_productName));
        // A touch only records the activity it would start, and getNextStartedActivity hands them
        // out in order, so each check reads the intent from the touch just before it.
        Intent opened = shadowOf(inbox).getNextStartedActivity();
        assertEquals(Activity_ProductDetail.class.getName(), opened.getComponent().getClassName());
        assertEquals(productId, opened.getStringExtra(".product_id"));

        // shown searches only visible views, so this finds the avatar on the row that is actually
        // displayed.
        ChatUsers.shown(inbox, R.id.iv_news_feed_head).performClick();
        opened = shadowOf(inbox).getNextStartedActivity();
        assertEquals(SuperNameCardActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(bob.id(), opened.getStringExtra(".visited_accountId"));

        AppHost.touch(ChatUsers.showing("发消息"));
        opened = shadowOf(inbox).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(withBob, opened.getStringExtra(".chatgroup_id"));

        // After clearing, the fund name must be gone from this screen and also from a new inbox
        // that loads its list again.
        inbox.findViewById(R.id.bottom_left_button).performClick();
        ChatUsers.run(1000);
        assertTrue(!AppHost.screen(inbox).contains("Growth Fund"));
        inbox = AppHost.launch(Activity_Business.class, new Intent(ctx, Activity_Business.class));
        ChatUsers.run(1000);
        assertTrue(!AppHost.screen(inbox).contains("Growth Fund"));
    }
}
