package com.dalnebex.android.investment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dalnebex.android.AppHost;
import com.dalnebex.android.R;
import com.dalnebex.android.bean.UserInfo;
import com.dalnebex.android.bean.investment.BeanProduct;
import com.dalnebex.android.bean.investment.BeanProductList;
import com.dalnebex.android.bean.investment.Products;
import com.dalnebex.android.bean.investment.Publisher;
import com.dalnebex.android.service.ProductService;
import com.dalnebex.android.ui.MainActivity;
import com.dalnebex.android.ui.SquareDynamicFabuActivity160;
import com.dalnebex.android.ui.WebBrowserActivity;
import com.dalnebex.android.ui.investment.products.Activity_ProductExisting;
import com.dalnebex.android.ui.investment.products.Activity_ProductManage;
import com.dalnebex.android.ui.product.ProductManageConfirmActivity;
import com.dalnebex.android.ui.product.ProductReleaseXinActivity;
import com.dalnebex.stubs.StandIns;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyProductsTest {

    @BeforeClass
    public static void standIns() {
        // Must run before any test, because signUpAs, product, picture and the app's own services
        // all go through StandIns.
        StandIns.start();
    }

    /**
     * The instanceof check makes any other kind of list item return false instead of throwing on
     * the cast.
     */
    private static boolean named(Object item, String name) {
        return item instanceof Products && name.equals(((Products) item).getProduct().getProductName());
    }

    /**
     * Loads the product through the app's own service and returns the publish word of the
     * publisher with this account id, or null when that account is not one of its publishers.
     */
    private static String publishWordOf(String productId, String accountId) {
        Application app = RuntimeEnvironment.getApplication();
        // Investing.await runs the looper up to 50 rounds of 200 and fails the test if the service
        // never answers, so a null product here means a failed call.
        for (Publisher p : Investing.<BeanProduct>await(
                cb -> ProductService.getProductInfo(app, productId, cb)).getProduct().getPublishers()) {
            if (accountId.equals(p.getAccountId())) {
                return p.getPublishWord();
            }
        }
        return null;
    }

    @Test
    public void theSellerConfirmsAndUpdatesAProductFromTheManageList() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // signUpAs leaves this seller signed in with the role, so the manage list launched below
        // loads this account's products.
        UserInfo seller = Investing.signUpAs(app, "理财师蒋", "0000000002");
        // Owner is the seller's own account; the trailing pair overrides imgIds with one uploaded
        // picture.
        String productId = Investing.product(seller.getAccountId(), "鑫享五号", "049001", "imgIds", Investing.picture());

        Activity manage = AppHost.launch(Activity_ProductManage.class, new Intent(app, Activity_ProductManage.class));
        AppHost.run(2000);
        Investing.tapRow(manage, o -> named(o, "鑫享五号"));
        // AppHost.next gives the activity that the row tap started.
        Activity confirm = AppHost.next();
        assertTrue(confirm instanceof ProductManageConfirmActivity);
        AppHost.run(2000);
        EditText word = confirm.findViewById(R.id.publishword_edit);
        // "欢迎咨询" is the default publishWord set by Investing.product, so this proves the screen
        // loaded the seller's current word from the server.
        assertEquals("欢迎咨询", word.getText().toString());
        assertTrue(AppHost.screen(confirm).contains("7.2%"));
        ViewGroup pictures = confirm.findViewById(R.id.product_image_row_one);
        // The picture row must be shown and at least as tall as its first picture, so a collapsed
        // row fails.
        assertTrue(pictures.isShown() && pictures.getHeight() >= pictures.getChildAt(0).getHeight());

        word.setText("年化稳定，欢迎预约");
        confirm.findViewById(R.id.right_btn).performClick();
        AppHost.run(2000);
        assertTrue(confirm.isFinishing());
        // The saved word is read back from the server through publishWordOf, not from the edit
        // box.
        assertEquals("年化稳定，欢迎预约", publishWordOf(productId, seller.getAccountId()));
    }

    @Test
    public void theSellerFollowsAnExistingProductInThreeSteps() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Empty owner makes this an operator product that the seller has not yet taken up; four
        // pictures give the three-then-one layout checked below.
        String productId = Investing.product("", "平安稳健六号", "049001", "imgIds", Investing.fourPictures());
        UserInfo seller = Investing.signUpAs(app, "理财师沈", "0000000002");

        Activity wizard = AppHost.launch(Activity_ProductExisting.class, new Intent(app, Activity_ProductExisting.class));
        AppHost.run(2000);
        // Step one: tapping the product moves the wizard to its detail step, which must show the
        // 24-month period.
        Investing.tapRow(wizard, o -> named(o, "平安稳健六号"));
        AppHost.run(2000);
        assertTrue(AppHost.screen(wizard).contains("24个月"));
        assertTrue(wizard.findViewById(R.id.product_time_limit).getHeight() > 0);
        Investing.assertThreeThenOne(wizard.findViewById(R.id.icon_1_img_layout1), wizard.findViewById(R.id.icon_1_img_layout2));
        ((EditText) wizard.findViewById(R.id.invest_amount)).setText("适合稳健型客户");
        // invest_up moves from the word step to step three, whose summary must repeat the entered
        // word.
        wizard.findViewById(R.id.invest_up).performClick();
        AppHost.run(1500);
        assertTrue(AppHost.screen(wizard).contains("适合稳健型客户"));
        assertEquals("3 Publish", ((TextView) wizard.findViewById(R.id.step_three)).getText().toString());
        Investing.assertThreeThenOne(wizard.findViewById(R.id.layout_first_row), wizard.findViewById(R.id.layout_second_row));
        assertEquals("Publish", ((TextView) wizard.findViewById(R.id.btn_reserve)).getText().toString());
        wizard.findViewById(R.id.btn_reserve).performClick();
        AppHost.run(2000);

        assertTrue(wizard.isFinishing());
        assertEquals("适合稳健型客户", publishWordOf(productId, seller.getAccountId()));
        // After publishing, the product must head the seller's own published list, page 1 with 10
        // per page.
        BeanProductList mine = Investing.await(cb -> ProductService.listMyPublishedProducts(app, 1, 10, cb));
        assertEquals(productId, mine.getProducts().get(0).getProduct().getProductId());
    }

    @Test
    public void thePublishMenuOpensTheReleaseRulesAndItsLink() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Investing.signUpAs(app, "理财师韩", "0000000002");
        Activity main = AppHost.launch(MainActivity.class, new Intent());
        AppHost.run(2000);
        View publish = null;
        // Scans the touchables under main_contents; the loop keeps the last shown view with this
        // id, and that view acts as the publish button.
        for (View v : main.getWindow().getDecorView().findViewById(R.id.main_contents).getTouchables()) {
            if (v.getId() == R.id.emptyLayout && v.isShown()) {
                publish = v;
            }
        }
        assertNotNull(publish);
        publish.performClick();
        Activity menu = AppHost.next();
        assertTrue(menu instanceof SquareDynamicFabuActivity160);
        // In the publish menu, the product circle opens the release rules screen.
        menu.findViewById(R.id.circle_imageview_product).performClick();
        Activity rules = AppHost.next();
        assertTrue(rules instanceof ProductReleaseXinActivity);

        TextView text = rules.findViewById(R.id.test);
        // The rules text must hold exactly one clickable span, the link clicked below.
        ClickableSpan[] links = ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(1, links.length);
        links[0].onClick(text);
        // The link starts WebBrowserActivity with the page address in the ".web_url" extra; the
        // test reads it from the application's queue of started activities.
        Intent web = shadowOf(app).getNextStartedActivity();
        assertEquals(WebBrowserActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://www.app-download.example/product-release", web.getStringExtra(".web_url"));
    }

    @Test
    public void anEmptyPublishWordIsRefusedAndAnEmptyManageListOffersTheRules() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        UserInfo seller = Investing.signUpAs(app, "理财师杨", "0000000002");
        Activity manage = AppHost.launch(Activity_ProductManage.class, new Intent(app, Activity_ProductManage.class));
        AppHost.run(2000);
        ViewGroup container = manage.findViewById(R.id.refresh_container);
        // With no products yet, the manage list's container ends with a button, taken as its last
        // child, that opens the release rules.
        Button release = (Button) container.getChildAt(container.getChildCount() - 1);
        release.performClick();
        assertTrue(AppHost.next() instanceof ProductReleaseXinActivity);

        // The product is created only after the empty-list check, so that list was still empty.
        String productId = Investing.product(seller.getAccountId(), "朱雀七号", "049001");
        // The confirm screen can be opened directly with the product id in the ".product_id"
        // extra.
        Activity confirm = AppHost.launch(ProductManageConfirmActivity.class,
                new Intent(app, ProductManageConfirmActivity.class).putExtra(".product_id", productId));
        AppHost.run(2000);
        EditText word = confirm.findViewById(R.id.publishword_edit);
        word.setText("");
        confirm.findViewById(R.id.right_btn).performClick();
        AppHost.run(1000);
        // An empty word puts the rule error on the field, and the server keeps the default word.
        assertEquals(confirm.getString(R.string.rule_publishword_notnull_error), word.getError().toString());
        assertEquals("欢迎咨询", publishWordOf(productId, seller.getAccountId()));

        Activity wizard = AppHost.launch(Activity_ProductExisting.class, new Intent(app, Activity_ProductExisting.class));
        AppHost.run(2000);
        Investing.tapRow(wizard, o -> named(o, "朱雀七号"));
        AppHost.run(2000);
        wizard.findViewById(R.id.invest_up).performClick();
        // Pressing next with an empty word sets an error on the field; pager index 1 means the
        // wizard stays on its second page instead of moving on to step three.
        assertEquals(wizard.getString(0x7f0502a7), ((EditText) wizard.findViewById(R.id.invest_amount)).getError().toString());
        assertEquals(1, ((ViewPager) wizard.findViewById(R.id.feeds_pager)).getCurrentItem());
    }
}
