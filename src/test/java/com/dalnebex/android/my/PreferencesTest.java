/*
 * Drives the "my preferences" screens through Robolectric and checks each saved choice in the
 * profile fetched back from ServiceManager. Each test first signs up a new user and puts that
 * profile into UserSession, because the screens read it from there. It then taps views, lets
 * queued work run through AppHost.run and compares what was stored with what the screens show. The
 * product and institution tests go through the financial-management hub. The customer-preference
 * test opens its screen directly and reopens it to check that the picks and the drag order come
 * back.
 */
package com.dalnebex.android.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dalnebex.android.AppHost;
import com.dalnebex.android.R;
import com.dalnebex.android.TestUsers;
import com.dalnebex.android.bean.MyInfo;
import com.dalnebex.android.bean.ProductPreferences;
import com.dalnebex.android.bean.RMPreferences;
import com.dalnebex.android.service.ServiceManager;
import com.dalnebex.android.session.UserSession;
import com.dalnebex.android.ui.my.FinancialManagementPreferenceActivity;
import com.dalnebex.android.ui.my.InstitutionsPreferencesActivity;
import com.dalnebex.android.ui.my.MyCustomerPreferenceActivity;
import com.dalnebex.android.ui.my.ProductsPreferenceActivity;
import com.dalnebex.android.utils.wheelview.WheelView;
import com.dalnebex.stubs.StandIns;
import com.mobeta.android.dslv.DragSortListView;

import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** J40: product types, institutions, investment period and the ordered customer preferences. */
@RunWith(RobolectricTestRunner.class)
public class PreferencesTest {

    /**
     * Runs once before the first test of the class, so whatever StandIns.start() sets up is in
     * place for every test below.
     */
    @BeforeClass
    public static void standIns() {
        StandIns.start();
    }

    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void productTypesAreSavedAndCheckedAgain() throws Exception {
        signedUp("Picker");
        ActivityController<FinancialManagementPreferenceActivity> hub = open(FinancialManagementPreferenceActivity.class);
        // Clicking the row starts the products screen, and AppHost.next() returns that started
        // activity; the class check fails the test if the row opens a different screen.
        hub.get().findViewById(R.id.my_financial_mgmt_preference_products_layout).performClick();
        Activity products = AppHost.next();
        assertEquals(ProductsPreferenceActivity.class, products.getClass());
        ListView list = products.findViewById(R.id.listview);
        // Rows 0 and 2 are ticked by tapping their text view, not the checkbox; the save below
        // expects exactly their codes, 007001 and 007003.
        AppHost.touch(list.getChildAt(0).findViewById(R.id.listviewitem_my_friend_check_tv01));
        AppHost.touch(list.getChildAt(2).findViewById(R.id.listviewitem_my_friend_check_tv01));

        // AppHost.run(2000) after the click lets the save finish before the screen's finishing
        // state and the stored list are checked.
        products.findViewById(R.id.save_button).performClick();
        AppHost.run(2000);

        assertTrue(products.isFinishing());
        // codes() sorts what the server hands back, so the order of the stored list does not
        // matter, only which codes it holds.
        assertEquals(List.of("007001", "007003"), codes(mine().getMyPreference().getProductPreferencesList()));
        // The summary is checked only after a pause/resume cycle, so the test relies on the hub
        // rereading the preferences on resume.
        hub.pause().resume();
        AppHost.run(2000);
        // The hub's summary is the format string filled with "2", the number of product types just
        // saved.
        assertEquals(app.getString(R.string.lit_7f050329, "2"), text(hub.get(), R.id.my_financial_mgmt_preference_products_content));

        hub.get().findViewById(R.id.my_financial_mgmt_preference_products_layout).performClick();
        ListView again = AppHost.next().findViewById(R.id.listview);
        // populateItems() lays out the adapter's rows so that getChildAt returns row views;
        // without it the reopened list may have no children yet.
        shadowOf(again).populateItems();
        // The reopened screen restores the saved ticks: row 2 is checked and row 1, never tapped,
        // stays unchecked.
        assertTrue(((CheckBox) again.getChildAt(2).findViewById(R.id.listviewitem_my_friend_check_cb01)).isChecked());
        assertFalse(((CheckBox) again.getChildAt(1).findViewById(R.id.listviewitem_my_friend_check_cb01)).isChecked());
    }

    @Test
    public void institutionsAndInvestmentPeriodAreSaved() throws Exception {
        signedUp("Planner");
        ActivityController<FinancialManagementPreferenceActivity> hub = open(FinancialManagementPreferenceActivity.class);
        hub.get().findViewById(R.id.my_financial_mgmt_preference_institutions_layout).performClick();
        Activity institutions = AppHost.next();
        assertEquals(InstitutionsPreferencesActivity.class, institutions.getClass());
        institutions.findViewById(R.id.institutions_preference_save_btn).performClick();
        // Saving with an empty search field is refused with the hint toast.
        assertEquals(app.getString(R.string.hint_input_institution), toast());

        ((EditText) institutions.findViewById(R.id.institutions_preference_search_content)).setText(" Harbour Trust ");
        institutions.findViewById(R.id.institutions_preference_save_btn).performClick();
        AppHost.run(2000);
        assertEquals("Harbour Trust", mine().getMyPreference().getInstitutionsPreferencesList().get(0).getFiName());
        ListView list = institutions.findViewById(R.id.institutions_preference_content);
        shadowOf(list).populateItems();
        assertEquals("Harbour Trust", ((TextView) list.getChildAt(0).findViewById(R.id.product_institution_item_value)).getText().toString());

        // The period picker opens on the hub itself, so the wheel and the confirm button are
        // looked up in the hub, not in a new activity.
        hub.get().findViewById(R.id.my_financial_mgmt_preference_invest_period_layout).performClick();
        ((WheelView) hub.get().findViewById(R.id.wheelview)).setCurrentItem(5);
        hub.get().findViewById(R.id.picker_confirm_btn).performClick();
        AppHost.run(2000);
        // Wheel row 5 shows its label in the hub and is stored as the string "5".
        assertEquals("5年", text(hub.get(), R.id.my_financial_mgmt_preference_invest_period_content));
        assertEquals("5", mine().getMyPreference().getInvestPeriod());
    }

    @Test
    public void customerPreferencesAreOrderedPickedSavedAndShownAgain() throws Exception {
        signedUp("Ranker");
        MyCustomerPreferenceActivity screen = open(MyCustomerPreferenceActivity.class).get();
        DragSortListView list = screen.findViewById(R.id.list);
        shadowOf(list).populateItems();
        // Only gender is picked here, so the save below is refused with the age-threshold toast
        // and nothing needs to run before that check.
        pick(screen, R.id.mycustomer_preference_column_gender, 1);
        screen.findViewById(R.id.button_save).performClick();
        assertEquals(app.getString(R.string.please_fill_age_threshold), toast());

        // Each stored code ends in the picked row plus one: gender row 1 gives 047002, age row 2
        // gives 048003 and risk row 0 gives 068001.
        pick(screen, R.id.mycustomer_preference_column_age, 2);
        pick(screen, R.id.mycustomer_preference_column_risk, 0);
        // Moves the first timing row to index 2 and shifts the next two up, so the saved order
        // reads 049002, 049003, 049001, 049004, 049005.
        list.moveItem(0, 2);
        screen.findViewById(R.id.button_save).performClick();
        AppHost.run(2000);

        assertTrue(screen.isFinishing());
        RMPreferences saved = mine().getMyPreference().getrMPreferences();
        assertEquals("047002", saved.getPtGenderPrefCode());
        assertEquals("048003", saved.getPtAgePrefCode());
        assertEquals("068001", saved.getPtRiskPrefCode());
        assertEquals(List.of("049002", "049003", "049001", "049004", "049005"), List.of(saved.getTimingCode1(),
                saved.getTimingCode2(), saved.getTimingCode3(), saved.getTimingCode4(), saved.getTimingCode5()));

        // The session gets the freshly fetched profile; otherwise the reopened screen would read
        // the profile stored at sign-up, without the saved picks.
        UserSession.setMyInfo(app, mine());
        MyCustomerPreferenceActivity again = open(MyCustomerPreferenceActivity.class).get();
        DragSortListView shown = again.findViewById(R.id.list);
        shadowOf(shown).populateItems();
        assertEquals("女", text(again, R.id.mycustomer_preference_gender_text));
        assertEquals("低", text(again, R.id.mycustomer_preference_risk_text));
        // The saved drag order comes back: the text of menu 3 appears before that of menu 1 on the
        // reopened screen.
        assertTrue(AppHost.screen(again).indexOf(app.getString(R.string.financial_menu_3))
                < AppHost.screen(again).indexOf(app.getString(R.string.financial_menu_1)));
    }

    /** A new user, signed in, with the profile the Me tab loads into the session. */
    private void signedUp(String name) throws Exception {
        TestUsers.signUp(app, name, "secret1");
        // Stores the profile fetched for the new account in the session, since the preference
        // screens take their starting values from it.
        UserSession.setMyInfo(app, mine());
    }

    private MyInfo mine() throws Exception {
        return ServiceManager.fetchMineInfo(app);
    }

    private <T extends Activity> ActivityController<T> open(Class<T> cls) {
        // setup() drives the activity through create, start and resume; the controller is returned
        // so a test can pause and resume it later.
        ActivityController<T> controller = Robolectric.buildActivity(cls, new Intent(app, cls)).setup();
        AppHost.run(2000);
        return controller;
    }

    /** Taps a header column, turns the picker's wheel to the given row and confirms. */
    private static void pick(Activity screen, int column, int row) {
        screen.findViewById(column).performClick();
        ((WheelView) screen.findViewById(R.id.wheelview)).setCurrentItem(row);
        screen.findViewById(R.id.picker_confirm_btn).performClick();
    }

    private static List<String> codes(List<ProductPreferences> preferences) {
        List<String> codes = new ArrayList<>();
        for (ProductPreferences p : preferences) {
            codes.add(p.getAttrName().getDicCode());
        }
        // sort(null) uses the natural order of the strings, giving an order that the asserted
        // lists can match.
        codes.sort(null);
        return codes;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String toast() {
        // The text is read from the toast's custom view (toast_content); if no toast has been
        // shown, getLatestToast() returns null and this throws.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_content)).getText().toString();
    }
}
