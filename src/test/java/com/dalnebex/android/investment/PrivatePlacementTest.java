/*
 * Tests the qualification questions a buyer must answer before a private placement product opens.
 * tapPrivateProduct has a seller publish a product, then signs up a second user as buyer, taps
 * that product in the Investment tab and returns whatever activity the tap started. The first and
 * fourth options qualify and open the product detail, the second and fourth close the questions
 * with a toast, and each missing answer brings its own toast. The last test opens the detail page
 * directly and hands the failing result back to it by hand.
 */
package com.dalnebex.android.investment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.dalnebex.android.AppHost;
import com.dalnebex.android.R;
import com.dalnebex.android.TestUsers;
import com.dalnebex.android.bean.UserInfo;
import com.dalnebex.android.bean.investment.Products;
import com.dalnebex.android.service.ProductService;
import com.dalnebex.android.session.UserSession;
import com.dalnebex.android.ui.MainActivity;
import com.dalnebex.android.ui.investment.products.Activity_ProductDetail;
import com.dalnebex.android.ui.my.PrivatePlacementActivity;
import com.dalnebex.stubs.StandIns;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PrivatePlacementTest {

    @BeforeClass
    public static void standIns() {
        StandIns.start();
    }

    /** A buyer taps a private placement product in the Investment tab; returns the screen the app opens. */
    private static Activity tapPrivateProduct(String name) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The seller signs up only to publish the product; the signUp that follows makes the buyer
        // the signed-in user, with no qualification recorded yet.
        UserInfo seller = Investing.signUpAs(app, "理财师冯", "0000000002");
        Investing.product(seller.getAccountId(), name, "104001");
        TestUsers.signUp(app, "投资人陈", "secret1");
        Activity main = AppHost.launch(MainActivity.class, new Intent());
        AppHost.run(2000);
        main.findViewById(R.id.tab_investment).performClick();
        // The longer run gives the Investment tab time to load its product list.
        AppHost.run(3000);
        Investing.tapRow(main, o -> o instanceof Products && name.equals(((Products) o).getProduct().getProductName()));
        AppHost.run(500);
        // For a buyer not yet qualified, the tap opens the questionnaire, not the product detail.
        return AppHost.next();
    }

    @Test
    public void aQualifyingAnswerOpensTheProduct() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Activity questions = tapPrivateProduct("私募精选一期");
        assertTrue(questions instanceof PrivatePlacementActivity);

        questions.findViewById(R.id.first_option).performClick();
        questions.findViewById(R.id.fourth_option).performClick();
        questions.findViewById(R.id.private_save_button).performClick();
        AppHost.run(3000);

        // The detail page is started through the application, so it is read from the application's
        // queue of started activities.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(Activity_ProductDetail.class.getName(), next.getComponent().getClassName());
        assertTrue(questions.isFinishing());
        // The qualification must be stored in both places: in the local session flag and on the
        // server, where isQualifiedPrivateInvestor reads 1.
        assertTrue(UserSession.getUserInfo(app).isQualifiedPrivateSet());
        assertEquals(1, ProductService.isQualifiedPrivateInvestor(app, UserSession.getAccountId(app)).optInt("isQualifiedPrivateInvestor"));
    }

    @Test
    public void aFailingAnswerKeepsTheProductClosed() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Activity questions = tapPrivateProduct("私募精选二期");

        questions.findViewById(R.id.second_option).performClick();
        questions.findViewById(R.id.fourth_option).performClick();
        questions.findViewById(R.id.private_save_button).performClick();
        AppHost.run(3000);

        // A failing answer starts no activity at all, so the product stays closed.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertTrue(questions.isFinishing());
        assertEquals(questions.getString(0x7f05003a), Investing.toastText());
        // The session flag stays unset after a fail, so the next tap asks the questions again.
        assertFalse(UserSession.getUserInfo(app).isQualifiedPrivateSet());
    }

    @Test
    public void eachMissingAnswerIsAskedFor() throws Exception {
        Activity questions = tapPrivateProduct("私募精选三期");
        questions.findViewById(R.id.private_save_button).performClick();
        // With nothing chosen, the save button shows a toast and does not submit.
        assertEquals(questions.getString(0x7f05004c), Investing.toastText());
        questions.findViewById(R.id.third_option).performClick();
        questions.findViewById(R.id.private_save_button).performClick();
        // After only the third option, the toast changes to the message for the answer still
        // missing.
        assertEquals(questions.getString(0x7f05004a), Investing.toastText());
        AppHost.run(1000);
        // Incomplete answers leave the questions open, even after the looper has run.
        assertFalse(questions.isFinishing());
    }

    @Test
    public void theProductPageAsksFirstAndClosesOnAFail() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        UserInfo seller = Investing.signUpAs(app, "理财师褚", "0000000002");
        String productId = Investing.product(seller.getAccountId(), "私募精选四期", "104002");
        TestUsers.signUp(app, "投资人卫", "secret1");
        // Opening the detail page directly, for a buyer not yet qualified, at once starts the
        // questionnaire for a result.
        Activity detail = AppHost.launch(Activity_ProductDetail.class,
                new Intent(app, Activity_ProductDetail.class).putExtra(".product_id", productId));
        AppHost.run(2000);
        Activity questions = AppHost.next();
        assertTrue(questions instanceof PrivatePlacementActivity);

        questions.findViewById(R.id.second_option).performClick();
        questions.findViewById(R.id.fourth_option).performClick();
        questions.findViewById(R.id.private_save_button).performClick();
        AppHost.run(3000);
        assertTrue(questions.isFinishing());
        // Robolectric does not deliver results between activities on its own, so the
        // questionnaire's result code and intent are handed to the detail page, matched by the
        // intent it started for result.
        shadowOf(detail).receiveResult(shadowOf(detail).getNextStartedActivityForResult().intent,
                shadowOf(questions).getResultCode(), shadowOf(questions).getResultIntent());
        assertTrue(detail.isFinishing());
        // On the failing result, the detail page closes itself and shows the invalid private
        // placement toast.
        assertEquals(detail.getString(R.string.invalid_private_placement), Investing.toastText());
    }
}
