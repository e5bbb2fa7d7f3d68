/*
 * Drives the business card editor end to end under Robolectric: each test opens the card screen
 * and taps a row. It then steps through the child screen or dialog that row opens. Finally it
 * checks the card's text views, a freshly opened card, or the card fetched from the service. Child
 * screens are launched by hand from the intent the parent asked to start, and each one's result is
 * fed back to its parent. So every child passed to back must first have been opened through open,
 * or registered in the request map by hand as the award screen is.
 */
package com.dalnebex.android.me;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.dalnebex.android.AppHost;
import com.dalnebex.android.R;
import com.dalnebex.android.TestUsers;
import com.dalnebex.android.bean.BaseUserInfo;
import com.dalnebex.android.bean.BizCardInfo;
import com.dalnebex.android.service.ServiceManager;
import com.dalnebex.android.ui.editcard.EditAddAwardActivity;
import com.dalnebex.android.ui.editcard.EditAddEduActivity;
import com.dalnebex.android.ui.editcard.EditAddJobActivity;
import com.dalnebex.android.ui.editcard.EditAttributeActivity;
import com.dalnebex.android.ui.editcard.EditAwardListActivity;
import com.dalnebex.android.ui.editcard.EditCompanyProfessionActivity;
import com.dalnebex.android.ui.editcard.EditEduListActivity;
import com.dalnebex.android.ui.editcard.EditHangyeActivity;
import com.dalnebex.android.ui.editcard.EditJinengZhuanchangActivity;
import com.dalnebex.android.ui.editcard.EditJobListActivity;
import com.dalnebex.android.ui.editcard.EditLianxiActivity;
import com.dalnebex.android.ui.editcard.EditNameActivity;
import com.dalnebex.android.ui.editcard.EditNameCardActivity;
import com.dalnebex.android.ui.editcard.EditNickNameActivity;
import com.dalnebex.android.ui.editcard.EditShanchangActivity;
import com.dalnebex.android.ui.editcard.EditSignatureActivity;
import com.dalnebex.android.ui.editcard.EditXingquActivity;
import com.dalnebex.android.ui.editcard.UploadPictureActivity;
import com.dalnebex.android.ui.editcard.EditYoujiAddrActivity;
import com.dalnebex.android.ui.my.SetEmailActivity;
import com.dalnebex.android.utils.wheelview.WheelView;
import com.dalnebex.stubs.StandIns;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J37: editing my business card, field by field, and reading it back after a reload. */
@RunWith(RobolectricTestRunner.class)
public class EditCardTest {

    /**
     * Maps each child activity to the intent its parent used to start it for a result; back looks
     * the intent up here because Robolectric's receiveResult finds the request code by that
     * intent.
     */
    private final Map<Activity, Intent> requests = new HashMap<>();
    private Application app;

    @BeforeClass
    public static void standIns() {
        // Runs once for the whole class, before any test's sign-up.
        StandIns.start();
    }

    @Before
    public void signUp() throws Exception {
        // Each test signs up a new user named Kai, so the nickname starts as "Kai" and the
        // signature and email are empty until a test sets them, as the later assertions rely on.
        app = RuntimeEnvironment.getApplication();
        TestUsers.signUp(app, "Kai", "secret123");
    }

    @Test
    public void nameNicknameAndSignatureAreSavedAndShownAfterReload() throws Exception {
        // The three screens are edited one after another from the same card instance; each back
        // delivers the child's result so the card row is updated before the next row is tapped.
        EditNameCardActivity card = openCard();

        card.findViewById(R.id.name_row).performClick();
        EditNameActivity name = open(card, EditNameActivity.class);
        type(name, R.id.name_et, "Kai Lin");
        name.findViewById(R.id.name_save_btn).performClick();
        back(card, name);

        card.findViewById(R.id.nick_name_row).performClick();
        EditNickNameActivity nick = open(card, EditNickNameActivity.class);
        assertEquals("Kai", text(nick, R.id.nick_name_input));
        type(nick, R.id.nick_name_input, "Kaiser");
        nick.findViewById(R.id.save_button).performClick();
        back(card, nick);

        card.findViewById(R.id.about_row).performClick();
        EditSignatureActivity signature = open(card, EditSignatureActivity.class);
        type(signature, R.id.signature_context, "Long-term value");
        signature.findViewById(R.id.signature_confirm).performClick();
        back(card, signature);
        assertEquals("Long-term value", text(card, R.id.signature_text));

        // A second openCard launches a new card screen, so these checks read what was stored
        // rather than what the first screen set locally.
        card = openCard();
        assertEquals("Kai Lin", text(card, R.id.name_text));
        assertEquals("Kaiser", text(card, R.id.nick_name_text));
        assertEquals("Long-term value", text(card, R.id.signature_text));
    }

    @Test
    public void emptyNameNicknameAndSignatureAreRefused() throws Exception {
        EditNameCardActivity card = openCard();

        card.findViewById(R.id.name_row).performClick();
        EditNameActivity name = open(card, EditNameActivity.class);
        type(name, R.id.name_et, "");
        name.findViewById(R.id.name_save_btn).performClick();
        // The wait lets the validation toast be posted before toast reads it.
        AppHost.run(1000);
        assertEquals(name.getString(R.string.name_hint), toast());
        // A refused save must leave the screen open; back is not called here since no result is
        // due.
        assertFalse(name.isFinishing());

        card.findViewById(R.id.nick_name_row).performClick();
        EditNickNameActivity nick = open(card, EditNickNameActivity.class);
        type(nick, R.id.nick_name_input, "");
        nick.findViewById(R.id.save_button).performClick();
        AppHost.run(1000);
        // The nickname screen reports the empty value as an error on the field rather than as a
        // toast.
        assertNotNull(((EditText) nick.findViewById(R.id.nick_name_input)).getError());
        assertFalse(nick.isFinishing());

        card.findViewById(R.id.about_row).performClick();
        EditSignatureActivity signature = open(card, EditSignatureActivity.class);
        // The signature field is left as loaded, which for a new user is empty.
        signature.findViewById(R.id.signature_confirm).performClick();
        AppHost.run(1000);
        assertEquals(signature.getString(R.string.empty_signature), toast());

        // The service copy confirms nothing was saved: the nickname is still the sign-up name and
        // the signature still empty.
        BaseUserInfo saved = server().getBaseUserInfo();
        assertEquals("Kai", saved.getNickName());
        assertEquals("", saved.getSignature());
    }

    @Test
    public void genderBirthdayPlacesAndWorkingYearsArePickedAndSaved() throws Exception {
        EditNameCardActivity card = openCard();

        card.findViewById(R.id.gender_row).performClick();
        // The gender choice is a three-entry dialog list; position 2 is clicked with a null view,
        // so the item listener must work from the position alone.
        ListView genders = ShadowDialog.getLatestDialog().findViewById(R.id.listView1);
        assertEquals(3, genders.getAdapter().getCount());
        genders.performItemClick(null, 2, 2);
        AppHost.run(1500);
        assertEquals("女", text(card, R.id.gender_text));

        card.findViewById(R.id.constellation_row).performClick();
        DatePickerDialog birthday = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so updateDate(1990, 4, 7) means the seventh day of the
        // fifth month, which the row shows as 1990年5月7日.
        birthday.updateDate(1990, 4, 7);
        birthday.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.run(1500);
        assertEquals("1990年5月7日", text(card, R.id.birthday_text));

        card.findViewById(R.id.city_row).performClick();
        // Province wheel index 9 with city index 1 is expected to give 无锡; the homeland pick uses
        // province index 2 and city index 0.
        pickCity(card, 9, 1);
        assertEquals("无锡", text(card, R.id.city_text));
        card.findViewById(R.id.homeland_row).performClick();
        pickCity(card, 2, 0);
        assertEquals("石家庄", text(card, R.id.homeland_text));

        // This row shows the working-years wheel, where index 4 is expected to display as 5.
        card.findViewById(R.id.bizcard_setting_row).performClick();
        ((WheelView) card.findViewById(R.id.wheelview)).setCurrentItem(4);
        card.findViewById(R.id.picker_confirm_btn).performClick();
        AppHost.run(1500);
        assertEquals("5年", text(card, R.id.working_period_text));

        card = openCard();
        assertEquals("女", text(card, R.id.gender_text));
        assertEquals("1990年5月7日", text(card, R.id.birthday_text));
        assertEquals("无锡", text(card, R.id.city_text));
        assertEquals("石家庄", text(card, R.id.homeland_text));
        // After a reload the working period row holds the bare number "5" without the suffix shown
        // right after picking.
        assertEquals("5", text(card, R.id.working_period_text));
        // The constellation row is only checked for being non-empty, not for a particular value.
        assertTrue(text(card, R.id.constellation_text).length() > 0);
    }

    @Test
    public void industryAndAttributeListsAreSavedAndShownAfterReload() throws Exception {
        EditNameCardActivity card = openCard();

        card.findViewById(R.id.verify_row).performClick();
        // Each choose call takes the list editor the row started, touches the given rows, saves
        // and returns the result to the card; the hobbies editor gets two positions to cover
        // multiple selection.
        choose(open(card, EditHangyeActivity.class), card, R.id.hangye_listView, R.id.hangye_save_button, 2);
        card.findViewById(R.id.personality_row).performClick();
        choose(open(card, EditAttributeActivity.class), card, R.id.edit_attribute_list_view, R.id.save_button, 0);
        card.findViewById(R.id.speciality_row).performClick();
        choose(open(card, EditJinengZhuanchangActivity.class), card, R.id.listview, R.id.idea_save, 2);
        card.findViewById(R.id.exp_field_row).performClick();
        choose(open(card, EditShanchangActivity.class), card, R.id.list, R.id.confirm, 4);
        card.findViewById(R.id.hobbies_row).performClick();
        choose(open(card, EditXingquActivity.class), card, R.id.list, R.id.confirm, 1, 2);

        card = openCard();
        // The expected labels follow from the positions chosen above, e.g. position 2 of the
        // industry list must be Finance.
        assertEquals("Finance", text(card, R.id.industry_text));
        assertEquals("Investor", text(card, R.id.personailty_text));
        assertEquals("Investment research", text(card, R.id.speciality_text));
        assertEquals("Sales", text(card, R.id.exp_field_text));
        String hobbies = text(card, R.id.hobbies_text);
        assertTrue(hobbies, hobbies.contains("读书") && hobbies.contains("旅游"));
    }

    @Test
    public void companyAndPostalAddressAreSavedAndBadInputRefused() throws Exception {
        EditNameCardActivity card = openCard();

        card.findViewById(R.id.pro_row).performClick();
        EditCompanyProfessionActivity company = open(card, EditCompanyProfessionActivity.class);
        ((CheckBox) company.findViewById(R.id.incumbency_check_box)).setChecked(false);
        type(company, R.id.briefcard_edit_company_name, "Harbour Capital");
        // With only the company name filled, saving is refused with the profession hint and the
        // screen stays open; once the profession is typed the same button saves.
        company.findViewById(R.id.briefcard_edit_profession_confirm).performClick();
        AppHost.run(1000);
        assertEquals(company.getString(R.string.hint_input_profession_title), toast());
        type(company, R.id.briefcard_edit_profession, "Analyst");
        company.findViewById(R.id.briefcard_edit_profession_confirm).performClick();
        back(card, company);
        assertEquals("Analyst", text(card, R.id.pro_text));

        card.findViewById(R.id.phone_row).performClick();
        EditLianxiActivity contact = open(card, EditLianxiActivity.class);
        // The postal address screen is started from the contact screen, so its result goes back to
        // contact, not to the card.
        contact.findViewById(R.id.lx_mail_addr_layout).performClick();
        EditYoujiAddrActivity address = open(contact, EditYoujiAddrActivity.class);
        type(address, R.id.youji_addr, "1 Bund Road, Shanghai");
        address.findViewById(R.id.youji_addr_confirm).performClick();
        AppHost.run(1000);
        // An address without a postcode is refused; the postcode is then typed and the save
        // retried.
        assertEquals(address.getString(R.string.empty_postCode), toast());
        type(address, R.id.postcode, "200001");
        address.findViewById(R.id.youji_addr_confirm).performClick();
        back(contact, address);
        assertEquals("1 Bund Road, Shanghai", text(contact, R.id.lx_mail_addr_tv));

        contact.findViewById(R.id.lx_zhanghao).performClick();
        SetEmailActivity email = open(contact, SetEmailActivity.class);
        // A value with no at sign is refused by the email screen, so the stored email stays empty.
        type(email, R.id.setting_email_edit, "kai.example.com");
        email.findViewById(R.id.setting_email_save_button).performClick();
        AppHost.run(1000);
        assertEquals(email.getString(R.string.set_email_valid_error), toast());

        // The service copy shows the company, profession and postcode were stored without
        // reopening any screen.
        BaseUserInfo saved = server().getBaseUserInfo();
        assertEquals("Harbour Capital", saved.getCompanyName());
        assertEquals("Analyst", saved.getProfession());
        assertEquals("200001", saved.getPostCode());
        assertEquals("", saved.getEmailAddr());
    }

    @Test
    public void jobsEducationAndAwardsAreAddedCountedAndDeleted() throws Exception {
        EditNameCardActivity card = openCard();

        card.findViewById(R.id.career_history_row).performClick();
        EditJobListActivity jobs = open(card, EditJobListActivity.class);
        jobs.findViewById(R.id.addJob).performClick();
        EditAddJobActivity job = open(jobs, EditAddJobActivity.class);
        type(job, R.id.ad_txt_contact_job, "Harbour Capital");
        type(job, R.id.ad_txt_contact_job_position, "Analyst");
        // Start 2015 with month index 2 and end 2012 with month index 5 put the end before the
        // start, which must be refused with a toast; the end is then moved to 2019 and the save
        // succeeds.
        pickDate(job, R.id.txt_contact_job1_start_time, 2015, 2);
        pickDate(job, R.id.txt_contact_job1_end_time, 2012, 5);
        job.findViewById(R.id.contact_job_btn_save).performClick();
        AppHost.run(1000);
        assertEquals(job.getString(R.string.end_date_must_after_start_date), toast());
        pickDate(job, R.id.txt_contact_job1_end_time, 2019, 5);
        job.findViewById(R.id.contact_job_btn_save).performClick();
        back(jobs, job);
        assertEquals(1, ((ListView) jobs.findViewById(R.id.listView)).getAdapter().getCount());
        // The list screen is finished by hand so that back sees it finishing and can return its
        // result to the card.
        jobs.finish();
        back(card, jobs);
        assertEquals("共1项", text(card, R.id.career_history_text));

        card.findViewById(R.id.edu_history_row).performClick();
        EditEduListActivity edus = open(card, EditEduListActivity.class);
        edus.findViewById(R.id.simple_list_add_button).performClick();
        EditAddEduActivity edu = open(edus, EditAddEduActivity.class);
        // Only school and major are filled; no dates are picked for the education entry.
        type(edu, R.id.ad_txt_contact_school, "Fudan University");
        type(edu, R.id.ad_txt_contact_major, "Finance");
        edu.findViewById(R.id.contact_edu_btn_save).performClick();
        back(edus, edu);
        edus.finish();
        back(card, edus);

        card.findViewById(R.id.awards_row).performClick();
        EditAwardListActivity awards = open(card, EditAwardListActivity.class);
        awards.findViewById(R.id.simple_list_add_button).performClick();
        // A photo taken while the award screen is recreated behind the camera goes with the award.
        Intent addAward = shadowOf(awards).getNextStartedActivityForResult().intent;
        // The award screen is built with a controller instead of AppHost.launch because the photo
        // step recreates it through that controller.
        ActivityController<EditAddAwardActivity> screen = Robolectric.buildActivity(EditAddAwardActivity.class, addAward).setup();
        AppHost.run(500);
        screen.get().findViewById(R.id.image_date).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_photo_select).performClick();
        EditAddAwardActivity award = CertificationTest.takePhotoAcrossRecreation(screen);
        // Registered only after the photo step because back looks the request up by activity
        // object, and the instance returned after recreation is the one that finishes.
        requests.put(award, addAward);
        type(award, R.id.edit_text_name, "Analyst of the Year");
        type(award, R.id.edit_bodyText, "Finance Weekly");
        award.findViewById(R.id.btn_upload).performClick();
        back(awards, award);
        awards.finish();
        back(card, awards);

        card = openCard();
        assertEquals("共1项", text(card, R.id.career_history_text));
        assertEquals("共1项", text(card, R.id.edu_history_text));
        assertEquals("共1项", text(card, R.id.awards_text));
        // A title and a non-empty image URL on the stored award show the photo went up with it.
        BizCardInfo saved = server();
        assertEquals("Analyst of the Year", saved.getAwardList().get(0).getAwardTitle());
        assertFalse(saved.getAwardList().get(0).getAwardImgUrl().isEmpty());

        card.findViewById(R.id.career_history_row).performClick();
        jobs = open(card, EditJobListActivity.class);
        ListView jobList = jobs.findViewById(R.id.listView);
        AdapterView.OnItemLongClickListener longClick = jobList.getOnItemLongClickListener();
        // The long-press listener is called directly for the first row; the confirm button of the
        // dialog it shows must remove the job from both the list and the service.
        longClick.onItemLongClick(jobList, jobList.getChildAt(0), 0, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.alert_right_btn).performClick();
        AppHost.run(1500);
        assertEquals(0, jobList.getAdapter().getCount());
        assertEquals(0, server().getCareerHistoryList().size());
    }

    @Test
    public void photoWallUploadsPhotosAndSavesTheirNewOrder() throws Exception {
        EditNameCardActivity card = openCard();

        card.findViewById(R.id.photos_row).performClick();
        UploadPictureActivity wall = open(card, UploadPictureActivity.class);
        // Each call adds one photo through the add cell; confirming uploads both and the card row
        // reports the count.
        addPhoto(wall);
        addPhoto(wall);
        wall.findViewById(R.id.upload_confirm).performClick();
        back(card, wall);
        assertEquals("2张", text(card, R.id.photos_text));
        // The service keeps photo ids as one string joined by "%%", so two uploads split into two
        // ids.
        String[] uploaded = server().getBaseUserInfo().getBigImgIds().split("%%");
        assertEquals(2, uploaded.length);

        card.findViewById(R.id.photos_row).performClick();
        wall = open(card, UploadPictureActivity.class);
        // Dragging the cell at index 1 onto index 0 swaps the two, so after saving the ids must
        // come back as second, first.
        drag(wall.findViewById(R.id.grid), 1, 0);
        wall.findViewById(R.id.upload_confirm).performClick();
        back(card, wall);

        assertArrayEquals(new String[] {uploaded[1], uploaded[0]},
                server().getBaseUserInfo().getBigImgIds().split("%%"));
    }

    /**
     * Launches a new card screen and waits for it to load; every call gives a fresh instance,
     * which is how stored values are checked.
     */
    private EditNameCardActivity openCard() {
        EditNameCardActivity card = AppHost.launch(EditNameCardActivity.class,
                new Intent(app, EditNameCardActivity.class));
        AppHost.run(2000);
        return card;
    }

    /**
     * Takes the next activity-for-result intent the parent started, fails if there is none or it
     * targets another class, launches the expected class with that same intent and records the
     * pair for back.
     */
    private <T extends Activity> T open(Activity from, Class<T> screen) {
        ShadowActivity.IntentForResult next = shadowOf(from).getNextStartedActivityForResult();
        assertNotNull(next);
        assertEquals(screen.getName(), next.intent.getComponent().getClassName());
        T child = AppHost.launch(screen, next.intent);
        AppHost.run(500);
        requests.put(child, next.intent);
        return child;
    }


    /**
     * Waits for the child's save, requires the child to be finishing, with the latest toast in the
     * failure message to show any refusal, then hands its result code and intent to the parent and
     * waits for the parent to apply them.
     */
    private void back(Activity parent, Activity child) {
        AppHost.run(2000);
        assertTrue(child.getClass().getSimpleName() + " stayed open: " + toast(), child.isFinishing());
        shadowOf(parent).receiveResult(requests.get(child), shadowOf(child).getResultCode(),
                shadowOf(child).getResultIntent());
        AppHost.run(2000);
    }

    /**
     * Touches the first child view of each shown row at the given positions, in order, then saves
     * and returns to the card; with no positions it saves without touching anything.
     */
    private void choose(Activity editor, Activity card, int listId, int saveId, int... positions) {
        ListView list = editor.findViewById(listId);
        for (int position : positions) {
            AppHost.touch(((ViewGroup) AppHost.shownRow(list, position)).getChildAt(0));
        }
        editor.findViewById(saveId).performClick();
        back(card, editor);
    }

    /** Plays the camera and the crop screen for the photo wall's add cell. */
    private static void addPhoto(UploadPictureActivity wall) throws Exception {
        // The add cell is the last adapter item, so with one photo already added the count is 2
        // and the add cell sits at index 1.
        GridView grid = wall.findViewById(R.id.grid);
        int add = grid.getAdapter().getCount() - 1;
        grid.performItemClick(grid.getChildAt(add), add, add);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.run(100);
        // The camera request carries an output URI; a 64 by 48 JPEG is written to its path before
        // the OK result, so the screen finds a real file there.
        ShadowActivity.IntentForResult camera = shadowOf(wall).getNextStartedActivityForResult();
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", new File(output.getPath()));
        shadowOf(wall).receiveResult(camera.intent, Activity.RESULT_OK, new Intent());
        // The OK camera result must lead to a crop request, whose OK result carries a 200 by 200
        // bitmap under the extra "data".
        ShadowActivity.IntentForResult crop = shadowOf(wall).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        shadowOf(wall).receiveResult(crop.intent, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888)));
        AppHost.run(200);
    }

    /** Long-presses one cell of the grid and drops it on another. */
    private static void drag(GridView grid, int from, int to) {
        View source = grid.getChildAt(from);
        View target = grid.getChildAt(to);
        // Touch points are cell centres, e.g. a cell with left 0 and width 120 gives x = 60.
        float x = source.getLeft() + source.getWidth() / 2f;
        float y = source.getTop() + source.getHeight() / 2f;
        float toX = target.getLeft() + target.getWidth() / 2f;
        float toY = target.getTop() + target.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        grid.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // The 1500 ms pause between down and move makes the press a long press before the cell
        // moves; move and up carry event times 1600 and 1700 ms after down.
        AppHost.run(1500);
        grid.dispatchTouchEvent(MotionEvent.obtain(down, down + 1600, MotionEvent.ACTION_MOVE, toX, toY, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(down, down + 1700, MotionEvent.ACTION_UP, toX, toY, 0));
        AppHost.run(200);
    }

    /**
     * The province is set and given 200 ms before the city index is set, so the city index is
     * applied after the province change.
     */
    private static void pickCity(EditNameCardActivity card, int province, int city) {
        ((WheelView) card.findViewById(R.id.province)).setCurrentItem(province);
        AppHost.run(200);
        ((WheelView) card.findViewById(R.id.city)).setCurrentItem(city);
        card.findViewById(R.id.city_confirm_btn).performClick();
        AppHost.run(1500);
    }

    /**
     * Opens the row's date picker, sets the given year and zero-based month with day 1, and
     * confirms.
     */
    private static void pickDate(Activity form, int rowId, int year, int month) {
        form.findViewById(rowId).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, 1);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.run(100);
    }

    /**
     * Reads the card through the service instead of the UI and fails the test if the call did not
     * succeed.
     */
    private BizCardInfo server() throws Exception {
        BizCardInfo card = ServiceManager.fetchBizCardInfoForEdit(app);
        assertTrue(card.isSuccess());
        return card;
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Returns null when no toast has been shown; otherwise reads the text from the toast_content
     * view of the toast's own layout.
     */
    private static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.toast_content)).getText().toString();
    }
}
