/*
 * Drives the product detail screen end to end under Robolectric. Each test has Investing sign up a
 * publishing account and create products, then signs up or clears the viewing user. It reaches the
 * product from MainActivity's investment tab and checks both what the screen shows and what
 * ProductService.getProductInfo reports afterwards. openFromInvestmentTab holds the shared
 * navigation, switching to the all-products list when the default list lacks the product. Session
 * order matters: the account that signs up last is the one viewing the screen.
 */
package com.dalnebex.android.investment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dalnebex.android.AppHost;
import com.dalnebex.android.R;
import com.dalnebex.android.TestUsers;
import com.dalnebex.android.bean.UserInfo;
import com.dalnebex.android.bean.investment.BeanProduct;
import com.dalnebex.android.bean.investment.Product;
import com.dalnebex.android.bean.investment.Products;
import com.dalnebex.android.bean.investment.Publisher;
import com.dalnebex.android.service.ProductService;
import com.dalnebex.android.ui.MainActivity;
import com.dalnebex.android.ui.ShowPictureActivity;
import com.dalnebex.android.session.UserSession;
import com.dalnebex.android.ui.chat.ChatActivity;
import com.dalnebex.android.ui.group.GroupDetailActivity;
import com.dalnebex.android.ui.investment.products.Activity_ProductDetail;
import com.dalnebex.android.ui.namecard.SuperNameCardActivity;
import com.dalnebex.stubs.StandIns;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ProductsTest {

    @BeforeClass
    public static void standIns() {
        StandIns.start();
    }

    /**
     * Returns whatever AppHost.next yields after the row tap, so a caller gets null when the tap
     * opens no screen, as the guest test relies on. Example: a product created with no extra
     * fields is found on the first list, while one created with "recommended" "0" is found only
     * after the all-products tab is tapped.
     */
    private static Activity openFromInvestmentTab(String productName) {
        Activity main = AppHost.launch(MainActivity.class, new Intent());
        AppHost.run(2000);
        main.findViewById(R.id.tab_investment).performClick();
        AppHost.run(3000);
        // The default list is searched first. The all-products tab is tapped, and given time to
        // load, only when no shown row's Products item carries the product name.
        if (Investing.shownList(main.getWindow().getDecorView(), o -> o instanceof Products
                && productName.equals(((Products) o).getProduct().getProductName())) == null) {
            Investing.tapText(main.findViewById(R.id.main_contents), main.getString(R.string.fragment_producttabfragment_productall));
            AppHost.run(1000);
        }
        Investing.tapRow(main, o -> o instanceof Products && productName.equals(((Products) o).getProduct().getProductName()));
        AppHost.run(500);
        return AppHost.next();
    }

    @Test
    public void buyerOpensAProductThenLikesFavouritesCommentsAndReserves() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        UserInfo seller = Investing.signUpAs(app, "理财师王", "0000000002");
        String productId = Investing.product(seller.getAccountId(), "稳健成长一号", "049001");
        TestUsers.signUp(app, "买家李", "secret1");

        Activity detail = openFromInvestmentTab("稳健成长一号");
        assertTrue(detail instanceof Activity_ProductDetail);
        AppHost.run(2000);
        String screen = AppHost.screen(detail);
        // The detail screen must show the figures, the text and the publisher's name that
        // Investing.product gave this product.
        assertTrue(screen, screen.contains("7.2%") && screen.contains("24个月") && screen.contains("欢迎咨询")
                && screen.contains("理财师王"));

        // The later isCollected and isEndorsed checks read these two taps as 1. The reserve tap is
        // what raises the reservation count to 1 and starts ChatActivity.
        detail.findViewById(R.id.second_action_container).performClick();
        detail.findViewById(R.id.third_action_container).performClick();
        ((EditText) detail.findViewById(R.id.search_edit_2)).setText("收益怎么算？");
        detail.findViewById(R.id.search_button_2).performClick();
        AppHost.run(2000);
        detail.findViewById(R.id.reserve_button).performClick();
        AppHost.run(2000);

        // The chat screen is read from the application shadow after all taps, so it has to be the
        // next activity started since the detail screen.
        Intent chat = shadowOf(app).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // The product is fetched afresh through ProductService, so the counts checked come from
        // the stored product and not from the screen's state.
        Product product = Investing.<BeanProduct>await(cb -> ProductService.getProductInfo(app, productId, cb)).getProduct();
        assertEquals(1, product.getIsCollected().intValue());
        assertEquals(1, product.getIsEndorsed().intValue());
        assertEquals(1, product.getProductResvCnt().intValue());
        assertEquals("收益怎么算？", product.getCommenters().get(0).getCommentContent());
        // Relaunching with the same intent builds a new screen, so the comment has to come back
        // from the stored product. Neither empty-list placeholder text may appear.
        Activity again = AppHost.launch(Activity_ProductDetail.class, detail.getIntent());
        AppHost.run(2000);
        screen = AppHost.screen(again);
        assertTrue(screen.contains("收益怎么算？"));
        assertFalse(screen, screen.contains("No comments yet") || screen.contains("Nothing here yet"));
    }

    @Test
    public void aProductsFourPicturesShowThreeToARowAndTheViewerPagesThroughThem() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        UserInfo seller = Investing.signUpAs(app, "理财师冯", "0000000002");
        Investing.product(seller.getAccountId(), "图文七号", "007007", "imgIds", Investing.fourPictures());
        TestUsers.signUp(app, "买家陈", "secret1");
        Activity detail = openFromInvestmentTab("图文七号");
        AppHost.run(2000);

        // Four pictures split three and one: row one must hold three, and row two holds the
        // fourth, whose tap opens the viewer.
        ViewGroup nextRow = detail.findViewById(R.id.product_docu_row_two);
        Investing.assertThreeThenOne(detail.findViewById(R.id.product_docu_row_one), nextRow);
        nextRow.getChildAt(0).performClick();
        Activity viewer = AppHost.next();
        assertTrue(viewer instanceof ShowPictureActivity);
        ViewPager pager = viewer.findViewById(R.id.view_pager_picture);
        // Tapping the fourth picture opens the pager on its last page, so the counter reads "4 /
        // 4". Paging to item 0 must update it to "1 / 4".
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals("4 / 4", ((TextView) viewer.findViewById(R.id.count_line)).getText().toString());
        pager.setCurrentItem(0);
        assertEquals("1 / 4", ((TextView) viewer.findViewById(R.id.count_line)).getText().toString());
    }

    @Test
    public void publisherCardAndTheProductsDiscussionGroupOpen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        UserInfo seller = Investing.signUpAs(app, "理财师赵", "0000000002");
        String productId = Investing.product(seller.getAccountId(), "安心理财二号", "049001");
        TestUsers.signUp(app, "买家周", "secret1");
        Activity detail = openFromInvestmentTab("安心理财二号");
        AppHost.run(2000);

        // Row 0 of the group dialog ends in the tip_deleted toast and a changed label status on
        // the stored publisher.
        detail.findViewById(R.id.group_button).performClick();
        Investing.tapDialogRow(0);
        AppHost.run(2000);
        assertEquals(detail.getString(R.string.tip_deleted), Investing.toastText());
        Publisher publisher = Investing.<BeanProduct>await(cb -> ProductService.getProductInfo(app, productId, cb))
                .getProduct().getPublishers().get(0);
        assertEquals("070002", publisher.getProductDetailGroupButtonLabelStatus());

        // Row 1 must open GroupDetailActivity, carrying the publisher's discuss-group id under
        // ".chatgroup_id".
        detail.findViewById(R.id.group_button).performClick();
        Investing.tapDialogRow(1);
        Intent group = shadowOf(app).getNextStartedActivity();
        assertEquals(GroupDetailActivity.class.getName(), group.getComponent().getClassName());
        assertEquals(publisher.getDiscussGroup().getGroupId(), group.getStringExtra(".chatgroup_id"));

        ((ViewGroup) detail.findViewById(R.id.commenter_list)).getChildAt(0).performClick();
        // The first row of commenter_list opens SuperNameCardActivity for the seller's account id.
        Intent card = shadowOf(app).getNextStartedActivity();
        assertEquals(SuperNameCardActivity.class.getName(), card.getComponent().getClassName());
        assertEquals(seller.getAccountId(), card.getStringExtra(".visited_accountId"));
    }

    @Test
    public void aGuestIsAskedToSignInAndABlankCommentIsNotSent() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        UserInfo seller = Investing.signUpAs(app, "理财师钱", "0000000002");
        String productId = Investing.product(seller.getAccountId(), "稳盈三号", "049001");
        // With the session cleared no detail screen opens, and a dialog is shown in its place.
        UserSession.clearUserInfo(app);
        assertNull(openFromInvestmentTab("稳盈三号"));
        assertNotNull(ShadowDialog.getLatestDialog());

        TestUsers.signUp(app, "买家孙", "secret1");
        Activity detail = openFromInvestmentTab("稳盈三号");
        AppHost.run(2000);
        ((EditText) detail.findViewById(R.id.search_edit_2)).setText("   ");
        // Spaces alone count as blank: the empty_comment toast shows and the stored comment count
        // stays at 0.
        detail.findViewById(R.id.search_button_2).performClick();
        AppHost.run(1000);
        assertEquals(detail.getString(R.string.empty_comment), Investing.toastText());
        assertEquals(0, Investing.<BeanProduct>await(cb -> ProductService.getProductInfo(app, productId, cb))
                .getProduct().getCommentedCnt().intValue());
    }

    @Test
    public void theSellerCannotReserveTheirOwnProduct() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        UserInfo seller = Investing.signUpAs(app, "理财师吴", "0000000002");
        Investing.product(seller.getAccountId(), "自营四号", "049001");
        // No buyer signs up in this test, so the screen is opened by the account that published
        // the product, and its reserve button must be disabled.
        Activity detail = openFromInvestmentTab("自营四号");
        AppHost.run(2000);
        assertFalse(detail.findViewById(R.id.reserve_button).isEnabled());
    }

    @Test
    public void theRecommendedListHoldsWhatTheOperatorPicksAndTheAllListHoldsEveryProduct() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        UserInfo seller = Investing.signUpAs(app, "理财师郑", "0000000002");
        Investing.product(seller.getAccountId(), "精选六号", "049001");
        // The extra "recommended" "0" pair leaves this product off the default list, while the
        // product created without it is on that list. The all-products list must still reach it.
        Investing.product(seller.getAccountId(), "普通五号", "049001", "recommended", "0");
        TestUsers.signUp(app, "买家王", "secret1");
        Activity main = AppHost.launch(MainActivity.class, new Intent());
        AppHost.run(2000);
        main.findViewById(R.id.tab_investment).performClick();
        AppHost.run(3000);
        assertNotNull(Investing.shownList(main.getWindow().getDecorView(), o -> o instanceof Products
                && "精选六号".equals(((Products) o).getProduct().getProductName())));
        assertNull(Investing.shownList(main.getWindow().getDecorView(), o -> o instanceof Products
                && "普通五号".equals(((Products) o).getProduct().getProductName())));
        Investing.tapText(main.findViewById(R.id.main_contents), main.getString(R.string.fragment_producttabfragment_productall));
        AppHost.run(1000);
        Investing.tapRow(main, o -> o instanceof Products && "普通五号".equals(((Products) o).getProduct().getProductName()));
        AppHost.run(500);
        assertTrue(AppHost.next() instanceof Activity_ProductDetail);
    }
}
