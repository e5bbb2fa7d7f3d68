/*
 * Exercises SuperNameCardActivity as one user sees another's card: the primary button's follow,
 * friend-request and chat states, endorsements, blocking through the more menu, recommending the
 * card from the share sheet, and the lists the card opens. SocialFixtures helpers create the users
 * and their links, bob builds the person whose card is shown, and card opens it by account id and
 * lets it load for two seconds. Checks read labels and toasts on screen, then the server's side:
 * relation codes, reminders, the square and started intents. listView, online and pullUp together
 * show that a page of circles lost while offline arrives with the next pull-up.
 */
package com.dalnebex.android.social;

import static com.dalnebex.android.social.SocialFixtures.app;
import static com.dalnebex.android.social.SocialFixtures.as;
import static com.dalnebex.android.social.SocialFixtures.circle;
import static com.dalnebex.android.social.SocialFixtures.friends;
import static com.dalnebex.android.social.SocialFixtures.relation;
import static com.dalnebex.android.social.SocialFixtures.reminders;
import static com.dalnebex.android.social.SocialFixtures.rows;
import static com.dalnebex.android.social.SocialFixtures.seminar;
import static com.dalnebex.android.social.SocialFixtures.started;
import static com.dalnebex.android.social.SocialFixtures.tapRow;
import static com.dalnebex.android.social.SocialFixtures.toast;
import static com.dalnebex.android.social.SocialFixtures.topic;
import static com.dalnebex.android.social.SocialFixtures.until;
import static com.dalnebex.android.social.SocialFixtures.texts;
import static com.dalnebex.android.social.SocialFixtures.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.dalnebex.android.AppHost;
import com.dalnebex.android.R;
import com.dalnebex.android.bean.FriendList;
import com.dalnebex.android.bean.UserAttributeList.Attribute;
import com.dalnebex.android.bean.UserInfo;
import com.dalnebex.android.bean.remind.Remind;
import com.dalnebex.android.bean.square.BeanSquare;
import com.dalnebex.android.bean.square.BeanSquarePost;
import com.dalnebex.android.chat.RecommendInfo;
import com.dalnebex.android.service.ResultCallback;
import com.dalnebex.android.service.ServiceManager;
import com.dalnebex.android.service.UserProfileService;
import com.dalnebex.android.ui.chat.ChatActivity;
import com.dalnebex.android.ui.chat.ChooseFriendsActivity;
import com.dalnebex.android.ui.group.YoumaiGroupActivity;
import com.dalnebex.android.ui.namecard.FriendListActivity;
import com.dalnebex.android.ui.namecard.FriendsListActivity;
import com.dalnebex.android.ui.namecard.GroupListActivity;
import com.dalnebex.android.ui.namecard.OnlineActivityListActivity;
import com.dalnebex.android.ui.namecard.ProductListActivity;
import com.dalnebex.android.ui.namecard.SuperNameCardActivity;
import com.dalnebex.android.ui.namecard.TopicListActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.common.lib.util.StringUtils;
import com.dalnebex.stubs.StandIns;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** J24: someone's business card, connecting with them, and the lists it opens. */
@RunWith(RobolectricTestRunner.class)
public class BusinessCardTest {

    @BeforeClass
    public static void standIns() {
        // Runs once before any test in the class.
        StandIns.start();
    }

    /** Bob with a job, two specialties, a friend (Carol) and a circle. */
    static UserInfo bob(UserInfo carol) throws Exception {
        // The profile and specialty calls come right after user("Bob") and before friends, and
        // their values reappear in the card's header and tags in the first test.
        UserInfo bob = user("Bob");
        assertTrue(UserProfileService.updateCompanyProfession(app(), "Acme Capital", "Analyst", "", 1).isSuccess());
        assertTrue(UserProfileService.updateSpecialty(app(), new JSONArray().put("008003").put("008004")).isSuccess());
        circle("Anglers");
        friends(bob, carol);
        return bob;
    }

    /** The square as the signed-in user's app fetches it. */
    static List<BeanSquarePost> square() {
        final List<BeanSquarePost> posts = new ArrayList<BeanSquarePost>();
        // The flag is set on failure too, so until stops waiting either way; a failed fetch
        // returns an empty list.
        final boolean[] done = {false};
        ServiceManager.fetchSquareList(app(), 1, 10, "-1", new ResultCallback<BeanSquare>() {
            public void onSuccess(BeanSquare result) {
                posts.addAll(result.getDataList());
                done[0] = true;
            }

            public void onFailure() {
                done[0] = true;
            }
        });
        until(() -> done[0]);
        return posts;
    }

    static SuperNameCardActivity card(UserInfo of) {
        // The intent names only the visited account; AppHost.launch supplies the screen class, and
        // two seconds of clock let the card's data arrive before any check.
        SuperNameCardActivity card = AppHost.launch(SuperNameCardActivity.class,
                new Intent().putExtra(".visited_accountId", of.getAccountId()));
        AppHost.run(2000);
        return card;
    }

    private static String shown(android.app.Activity screen, int id) {
        // All text under the view, from SocialFixtures.texts, so checks can use contains.
        return texts(screen.findViewById(id));
    }

    /** The row of the card's more-menu with the given label. */
    private static void menu(SuperNameCardActivity card, String label) {
        // Opens the more-menu dialog, taps the row with that label in its blockOrReportList and
        // gives the result two seconds.
        card.findViewById(R.id.more_button).performClick();
        tapRow((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.blockOrReportList), label);
        AppHost.run(2000);
    }

    @Test
    public void cardShowsThePersonAndFollowsThenAsksForFriendship() throws Exception {
        UserInfo carol = user("Carol");
        UserInfo bob = bob(carol);
        // Alice, made last, is the one viewing Bob's card; Carol shows as his friend and Anglers
        // as his circle.
        UserInfo alice = user("Alice");
        SuperNameCardActivity card = card(bob);

        String header = shown(card, R.id.header) + shown(card, R.id.company_section) + shown(card, R.id.profession);
        assertTrue(header, header.contains("Bob") && header.contains("Acme Capital") && header.contains("Analyst"));
        assertTrue(shown(card, R.id.friends_section).contains("Carol"));
        assertTrue(shown(card, R.id.group_section).contains("Anglers"));
        String tags = shown(card, R.id.specialty_layout);
        assertTrue(tags, tags.contains("Investment research") && tags.contains("Financial consulting"));
        // typeview stays hidden on this card.
        assertFalse(card.findViewById(R.id.typeview).isShown());

        Button primary = (Button) card.findViewById(R.id.primary_button);
        assertEquals("关注", primary.getText().toString());
        // Following shows the toast, changes the label, disables the button, and the relation
        // between Alice and Bob becomes 017003.
        primary.performClick();
        AppHost.run(2000);
        assertEquals("Done", toast());
        assertEquals("017003", relation(alice, bob));
        assertEquals("已关注", primary.getText().toString());
        assertFalse(primary.isEnabled());

        as(bob);
        // After as(bob), a status change toward Alice with 058002 makes the reopened card offer
        // the friend-request label.
        assertTrue(ServiceManager.setRelationshipStatus(app(), alice.getAccountId(), "", "", "058002").isSuccess());
        as(alice);
        card = card(bob);
        primary = (Button) card.findViewById(R.id.primary_button);
        assertEquals("加好友", primary.getText().toString());
        primary.performClick();
        AppHost.run(2000);
        // The tap puts the waiting label on the button, and Bob's first reminder is from Alice
        // with action 058004.
        assertEquals("等待验证", primary.getText().toString());
        List<Remind> asked = reminders(bob);
        assertEquals(alice.getAccountId(), asked.get(0).getAccountId());
        assertEquals("058004", asked.get(0).getActionType());
    }

    @Test
    public void aFriendChatsEndorsesAndBlocks() throws Exception {
        UserInfo carol = user("Carol");
        UserInfo bob = bob(carol);
        UserInfo alice = user("Alice");
        // Already friends, so the primary button goes straight to chat.
        friends(alice, bob);
        as(alice);
        SuperNameCardActivity card = card(bob);

        Button primary = (Button) card.findViewById(R.id.primary_button);
        assertEquals("发消息", primary.getText().toString());
        // Called once with its result dropped, so the intent read after the click is the one the
        // click started.
        started();
        primary.performClick();
        Intent chat = started();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(bob.getAccountId(), ((FriendList.Friend) chat.getSerializableExtra(".friend")).getAccountId());
        // The chat intent carries Bob as a serialized friend and a non-empty chat group id.
        assertTrue(StringUtils.isNotEmpty(chat.getStringExtra(".chatgroup_id")));

        LinearLayout tags = (LinearLayout) card.findViewById(R.id.specialty_layout);
        ((CheckBox) tags.getChildAt(0).findViewById(R.id.attr_checkbox)).setChecked(true);
        View changedMind = tags.getChildAt(1).findViewById(R.id.attr_checkbox);
        changedMind.performClick();
        changedMind.performClick();
        card.findViewById(R.id.selected_submit).performClick();
        AppHost.run(3000);
        as(alice);
        // The server then counts one endorsement on the first specialty and none on the second,
        // and the card lists Alice among endorsers with the endorsed mark on the first tag.
        Attribute endorsed = ServiceManager.fetchBizCardInfo(app(), bob.getAccountId()).getUserAttributeList().getSpecialtyList().get(0);
        assertTrue(endorsed.isEndorsed());
        assertEquals("1", endorsed.getCount());
        assertFalse(ServiceManager.fetchBizCardInfo(app(), bob.getAccountId()).getUserAttributeList().getSpecialtyList().get(1).isEndorsed());
        assertTrue(shown(card, R.id.endorser_list).contains("Alice"));
        assertTrue(tags.getChildAt(0).findViewById(R.id.attr_endorsed_view).isShown());

        // Blocking from the more menu sets relation 017007, and the menu's first row then offers
        // the reverse action.
        menu(card, "加入黑名单");
        assertEquals("017007", relation(alice, bob));
        card.findViewById(R.id.more_button).performClick();
        assertTrue(rows((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.blockOrReportList)).get(0).contains("移除黑名单"));
    }

    @Test
    public void recommendsTheCardToTheSquareFriendsAndCircles() throws Exception {
        UserInfo carol = user("Carol");
        UserInfo bob = bob(carol);
        user("Alice");
        SuperNameCardActivity card = card(bob);

        // The sheet's right button posts the card to the square; after as(carol), the first square
        // post has show type 061005 and names Bob.
        card.findViewById(R.id.secondary_button).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ib_photo_mine_rightbtn).performClick();
        AppHost.run(2000);
        as(carol);
        BeanSquarePost recommended = square().get(0);
        assertEquals("061005", recommended.getSquareIndexShowType());
        assertEquals(bob.getAccountId(), recommended.getPerson().getAccountId());

        // The left button starts ChooseFriendsActivity with a RecommendInfo whose id is Bob's
        // account; the sheet is reopened before each button.
        card.findViewById(R.id.secondary_button).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ib_photo_mine_leftbtn).performClick();
        Intent toFriends = started();
        assertEquals(ChooseFriendsActivity.class.getName(), toFriends.getComponent().getClassName());
        assertEquals(bob.getAccountId(), ((RecommendInfo) toFriends.getSerializableExtra(".chat_recommend")).getRecommendId());

        card.findViewById(R.id.secondary_button).performClick();
        // The middle button starts YoumaiGroupActivity with a RecommendInfo of type 102004.
        ShadowDialog.getLatestDialog().findViewById(R.id.ib_photo_mine_middlebtn).performClick();
        Intent toCircles = started();
        assertEquals(YoumaiGroupActivity.class.getName(), toCircles.getComponent().getClassName());
        assertEquals(102004, ((RecommendInfo) toCircles.getSerializableExtra(".chat_recommend")).getRecommendType());
    }

    /** Opens a list from the card and returns the texts of its rows. */
    private static List<String> list(SuperNameCardActivity card, int entry, Class<?> screen) {
        return rows(listView(card, entry, screen));
    }

    private static ListView listView(SuperNameCardActivity card, int entry, Class<?> screen) {
        // Every list screen here shares the friend_lists id; its rows sit in the
        // PullToRefreshListView's inner ListView, read after two seconds of loading.
        card.findViewById(entry).performClick();
        android.app.Activity next = AppHost.next();
        assertEquals(screen, next.getClass());
        AppHost.run(2000);
        return ((PullToRefreshListView) next.findViewById(R.id.friend_lists)).getRefreshableView();
    }

    @Test
    public void cardOpensTheListsOfWhatThePersonHasAndDoes() throws Exception {
        UserInfo carol = user("Carol");
        UserInfo dave = user("Dave");
        UserInfo bob = bob(carol);
        // Carol and Dave are friends of both Bob and Alice, so the common list must have exactly
        // two rows.
        friends(bob, dave);
        as(bob);
        seminar(bob, "Rates webinar");
        topic(bob, "Fishing and funds");
        StandIns.admin("products", new JSONObject().put("productName", "Bond A").put("productType", "007007")
                .put("owner", bob.getAccountId()).toString());
        UserInfo alice = user("Alice");
        friends(alice, carol);
        friends(alice, dave);
        as(alice);
        SuperNameCardActivity card = card(bob);

        ListView commonList = listView(card, R.id.friend_header, FriendsListActivity.class);
        List<String> common = rows(commonList);
        assertEquals(2, common.size());
        assertTrue(common.toString(), common.toString().contains("Carol") && common.get(1).contains("Followers"));
        // Children after the header views are rows, so header count plus one is the second row; it
        // must be shown and end within the list's height.
        View second = commonList.getChildAt(commonList.getHeaderViewsCount() + 1);
        assertTrue("both friends show whole", second.isShown() && second.getBottom() <= commonList.getHeight());
        List<String> hisFriends = list(card, R.id.friend_txtView, FriendListActivity.class);
        assertEquals(2, hisFriends.size());
        assertTrue(hisFriends.toString(), hisFriends.toString().contains("Carol") && hisFriends.toString().contains("Dave"));
        assertTrue(list(card, R.id.group_header, GroupListActivity.class).get(0).contains("Anglers"));
        String product = list(card, R.id.product_count, ProductListActivity.class).get(0);
        // The product made with the admin call for Bob appears in his product list with its type
        // label and name.
        assertTrue(product, product.contains("Bond A") && product.contains("Bonds · "));
        assertTrue(list(card, R.id.topic_count, TopicListActivity.class).get(0).contains("Fishing and funds"));
        assertTrue(list(card, R.id.activity_count, OnlineActivityListActivity.class).get(0).contains("Rates webinar"));

        // A page of circles that failed to load while the device was offline comes with the next pull-up.
        as(bob);
        // Ten more circles make eleven with Anglers; the first page holds ten rows, leaving one
        // for the next page.
        for (int i = 1; i <= 10; i++) {
            circle("Club " + i);
        }
        as(alice);
        ListView circles = listView(card, R.id.group_header, GroupListActivity.class);
        assertEquals(10, rows(circles).size());
        // The pull-up while offline adds no row; back online, the next pull-up brings the
        // eleventh.
        online(circles, false);
        pullUp(circles);
        online(circles, true);
        pullUp(circles);
        assertEquals(11, rows(circles).size());
    }

    /** The device's networks go down or come back. */
    private static void online(View screen, boolean up) {
        // Every network the ConnectivityManager lists is set connected or disconnected through its
        // shadow.
        ConnectivityManager networks = (ConnectivityManager) screen.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        for (NetworkInfo network : networks.getAllNetworkInfo()) {
            shadowOf(network).setConnectionStatus(up ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
        }
    }

    /** Scrolled to its last row, a finger at the end of the list drags it up and lets go. */
    private static void pullUp(ListView list) {
        // Selects the last row before the footers: with 12 items and 1 footer, position 10.
        list.setSelection(list.getCount() - list.getFooterViewsCount() - 1);
        AppHost.run(100);
        int[] at = new int[2];
        list.getLocationInWindow(at);
        // The drag starts mid-width, 5 px above the list's bottom, in window coordinates.
        float x = at[0] + list.getWidth() / 2f;
        float y = at[1] + list.getHeight() - 5;
        View window = list.getRootView();
        long t = SystemClock.uptimeMillis();
        // Sent to the root view so the list gets the gesture through normal dispatch: a down, ten
        // moves 20 ms and 40 px apart, and an up at 220 ms, 400 px above the start.
        window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            window.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE, x, y - 40 * i, 0));
        }
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 220, MotionEvent.ACTION_UP, x, y - 400, 0));
        AppHost.run(2000);
    }

    @Test
    public void aRefusedFollowShowsTheServersMessage() throws Exception {
        UserInfo carol = user("Carol");
        UserInfo bob = bob(carol);
        UserInfo alice = user("Alice");
        as(bob);
        // After as(bob), the blacklist call with 0 names Alice, so her follow from the card is
        // refused.
        assertTrue(ServiceManager.setStatusInBlacklist(app(), alice.getAccountId(), 0).isSuccess());
        as(alice);
        SuperNameCardActivity card = card(bob);

        Button primary = (Button) card.findViewById(R.id.primary_button);
        primary.performClick();
        AppHost.run(2000);

        // The toast shows the server's refusal text, the button keeps its follow label, and the
        // relation code is 017005 rather than the 017003 a successful follow gives.
        assertEquals("对方已将你加入黑名单", toast());
        assertEquals("关注", primary.getText().toString());
        assertEquals("017005", relation(alice, bob));
    }
}
