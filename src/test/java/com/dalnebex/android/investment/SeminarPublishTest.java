/*
 * Covers a host account publishing and changing seminars. fromSeminarMenu reaches the seminar menu
 * on the investment tab and picks a row: 0 leads to Activity_SeminarRelease and 1 to
 * Activity_SeminarManage, as the asserts check. The edit, pickDate, pickTime and reach helpers
 * fill a form as a user would. Robolectric does not deliver activity results by itself, so when a
 * child screen finishes, the helper or test passes its result code and intent back to the parent
 * with receiveResult, in the order the parent started them. The tests end by reading the stored
 * seminar through OnlineActivityService, so what is checked is what the form sent.
 */
package com.dalnebex.android.investment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.dalnebex.android.AppHost;
import com.dalnebex.android.R;
import com.dalnebex.android.TestUsers;
import com.dalnebex.android.bean.investment.BeanSeminarDetail;
import com.dalnebex.android.bean.investment.BeanSeminarList;
import com.dalnebex.android.bean.investment.OnlineActivity;
import com.dalnebex.android.bean.investment.OnlineActivitys;
import com.dalnebex.android.service.OnlineActivityService;
import com.dalnebex.android.ui.MainActivity;
import com.dalnebex.android.ui.investment.seminar.Activity_SeminarEditDetailContent;
import com.dalnebex.android.ui.investment.seminar.Activity_SeminarManage;
import com.dalnebex.android.ui.investment.seminar.Activity_SeminarModify;
import com.dalnebex.android.ui.investment.seminar.Activity_SeminarPreview;
import com.dalnebex.android.ui.investment.seminar.Activity_SeminarRelease;
import com.dalnebex.android.ui.product.OptionItem;
import com.dalnebex.stubs.StandIns;

import java.awt.image.BufferedImage;
import java.io.File;
import javax.imageio.ImageIO;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SeminarPublishTest {

    @BeforeClass
    public static void standIns() {
        StandIns.start();
    }

    /** The signed-in user opens the Investment tab's seminar menu and picks a row. */
    private static Activity fromSeminarMenu(int row) throws Exception {
        Activity main = AppHost.launch(MainActivity.class, new Intent());
        AppHost.run(2000);
        main.findViewById(R.id.tab_investment).performClick();
        AppHost.run(1000);
        Investing.tapText(main.findViewById(R.id.main_contents), main.getString(R.string.term_mgr));
        AppHost.run(1000);
        Investing.shownById(main.getWindow().getDecorView(), R.id.emptyLayout).performClick();
        // The popup row is matched by comparing row, as a string, with each OptionItem's id, so
        // row 0 matches an item whose id is "0".
        Investing.tapWindowRow(o -> o instanceof OptionItem && String.valueOf(row).equals(((OptionItem) o).getId()));
        return AppHost.next();
    }

    /** Opens an editor from a form, types into it, confirms, and hands its result back to the form. */
    private static void edit(Activity form, int field, int input, int confirm, String text) {
        form.findViewById(field).performClick();
        Activity editor = AppHost.next();
        ((EditText) editor.findViewById(input)).setText(text);
        editor.findViewById(confirm).performClick();
        // The editor has to finish on confirm; an editor that refuses the text stays open and this
        // assertion fails.
        assertTrue(editor.isFinishing());
        // This consumes the parent's next pending for-result request, so an earlier unconsumed
        // request would be paired with this editor's result. The refused-editor step in the
        // missing-parts test drains one for this reason.
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivityForResult().intent,
                shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
    }

    private static void pickDate(Activity form, int field, int year, int month, int day) {
        form.findViewById(field).performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months count from 0, so the month is lowered by one: 2031, 3, 8 is set
        // as month index 2, which is March 8.
        dialog.updateDate(year, month - 1, day);
        // Pressing the positive button is what hands the date to the form's listener; updateDate
        // alone only moves the picker.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.run(100);
    }

    private static void pickTime(Activity form, int field, int hour, int minute) {
        form.findViewById(field).performClick();
        TimePickerDialog dialog = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // As with the date, the time reaches the form only through the positive button; hour is on
        // the 24-hour scale, so 19, 30 is 7:30 in the evening.
        dialog.updateTime(hour, minute);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.run(100);
    }

    /** A control as a user reaches it on a form that scrolls: shown and not squeezed to 0 px. */
    private static View reach(Activity screen, int id) {
        // A view that exists but is laid out with zero height cannot be tapped or typed into by a
        // user, so such a layout fails here instead of the test acting on it.
        View view = Investing.shownById(screen.getWindow().getDecorView(), id);
        assertTrue(view != null && view.getHeight() > 0);
        return view;
    }

    @Test
    public void aHostFillsTheFormPreviewsAndPublishesASeminar() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The storage state is set before any screen opens; this is the only test in the file that
        // goes through the camera.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Investing.signUpAs(app, "主讲人许", "0000000003");
        Activity form = fromSeminarMenu(0);
        assertTrue(form instanceof Activity_SeminarRelease);

        // Start and end are 2031-03-08 19:30 and 21:00, which the stored seminar must show as
        // "20310308193000" and "20310308210000".
        edit(form, R.id.edit_topic, R.id.et_live_name, R.id.btn_submit_name, "新三板投资机会");
        edit(form, R.id.content, R.id.et_detail_content, R.id.btn_submit_detail_content, "从政策、估值和流动性三方面谈新三板的机会与风险。");
        pickDate(form, R.id.from_date, 2031, 3, 8);
        pickTime(form, R.id.from_time, 19, 30);
        pickDate(form, R.id.to_date, 2031, 3, 8);
        pickTime(form, R.id.to_time, 21, 0);
        ((EditText) reach(form, R.id.edit_note)).setText("80");

        GridView grid = form.findViewById(R.id.gv_avatar_images);
        // Tapping grid cell 0 opens the photo-source dialog, whose select button starts the
        // camera.
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_photo_select).performClick();
        // A for-result start is recorded both as a started activity and as a for-result request.
        // The camera intent is read from the first, and the second is drained so the preview's
        // request is the next for-result entry below.
        Intent camera = shadowOf(form).getNextStartedActivity();
        shadowOf(form).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        File photo = new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        // The test plays the camera: it writes a 64 by 48 JPEG to the EXTRA_OUTPUT path and
        // returns RESULT_OK with no data, so the form has to pick the picture up from that path.
        // The non-empty big image URL checked at the end depends on it.
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        shadowOf(form).receiveResult(camera, Activity.RESULT_OK, null);

        // Save opens the preview rather than publishing. Submit on the preview publishes and
        // finishes it, and only after its result reaches the form does the form finish too.
        reach(form, R.id.btn_save).performClick();
        Activity preview = AppHost.next();
        assertTrue(preview instanceof Activity_SeminarPreview);
        AppHost.run(1500);
        String screen = AppHost.screen(preview);
        assertTrue(screen, screen.contains("新三板投资机会") && screen.contains("主讲人许"));
        reach(preview, R.id.online_activity_preview_submit_button).performClick();
        AppHost.run(3000);
        assertTrue(preview.isFinishing());
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivityForResult().intent,
                shadowOf(preview).getResultCode(), shadowOf(preview).getResultIntent());
        assertTrue(form.isFinishing());

        BeanSeminarList mine = Investing.await(cb -> OnlineActivityService.getMyPublishedOnlineActivities(app, 1, 10, cb));
        OnlineActivity seminar = mine.getOnlineActivities().get(0).getOnlineActivity();
        assertEquals("新三板投资机会", seminar.getOnlineActivityName());
        // The 80 typed into edit_note must come back as the reservable count.
        assertEquals(80, seminar.getOnlineActivityCanResvCnt().intValue());
        assertEquals("20310308193000", seminar.getOnlineActivityStartDate());
        assertEquals("20310308210000", seminar.getOnlineActivityEndDate());
        assertFalse(seminar.getOnlineActivityBigImgUrl().isEmpty());
    }

    @Test
    public void aHostChangesTheirSeminarFromTheManageList() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Investing.signUpAs(app, "主讲人吕", "0000000003");
        // The seminar is created with a capacity of 20, which the modify screen must load into its
        // capacity field.
        String id = Investing.seminar(app, "量化投资沙龙", 20, true);
        Activity manage = fromSeminarMenu(1);
        assertTrue(manage instanceof Activity_SeminarManage);
        AppHost.run(2000);
        Investing.tapRow(manage, o -> o instanceof OnlineActivitys
                && "量化投资沙龙".equals(((OnlineActivitys) o).getOnlineActivity().getOnlineActivityName()));
        Activity modify = AppHost.next();
        assertTrue(modify instanceof Activity_SeminarModify);
        AppHost.run(2000);
        assertEquals("20", ((EditText) modify.findViewById(R.id.modify_activity_capacity)).getText().toString());

        edit(modify, R.id.modify_activity_detail, R.id.et_detail_content, R.id.btn_submit_detail_content,
                "改为线上直播，增加一小时问答环节。");
        // Only the end date is picked. The stored end "20300602110000" keeps 11:00 as its time, so
        // changing the date must leave the time part alone.
        pickDate(modify, R.id.modify_to_date_time, 2030, 6, 2);
        reach(modify, R.id.submit_button_test).performClick();
        AppHost.run(3000);
        assertTrue(modify.isFinishing());

        OnlineActivity seminar = Investing.<BeanSeminarDetail>await(
                cb -> OnlineActivityService.getOnlineActivityInfo(app, id, cb)).getOnlineActivity();
        assertEquals("改为线上直播，增加一小时问答环节。", seminar.getOnlineActivityDetail());
        assertEquals("20300602110000", seminar.getOnlineActivityEndDate());
    }

    @Test
    public void theFormAsksForEachMissingPartAndRefusesAPastStart() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Investing.signUpAs(app, "主讲人施", "0000000003");
        Activity form = fromSeminarMenu(0);
        View save = form.findViewById(R.id.btn_save);
        // The form reports missing parts one at a time, in this order: name, detail, start date,
        // number of places, then the start check. Each save below fills only the part the previous
        // message named.
        save.performClick();
        assertEquals(form.getString(R.string.input_error, form.getString(R.string.activity_name)), Investing.toastText());
        edit(form, R.id.edit_topic, R.id.et_live_name, R.id.btn_submit_name, "债券市场展望");

        form.findViewById(R.id.content).performClick();
        Activity detail = AppHost.next();
        assertTrue(detail instanceof Activity_SeminarEditDetailContent);
        ((EditText) detail.findViewById(R.id.et_detail_content)).setText("太短了");
        detail.findViewById(R.id.btn_submit_detail_content).performClick();
        assertEquals(detail.getString(0x7f050079), Investing.toastText());
        assertFalse(detail.isFinishing());
        shadowOf(form).getNextStartedActivityForResult(); // the refused editor stays open and returns nothing
        save.performClick();
        assertEquals(form.getString(R.string.input_error, form.getString(R.string.activity_detail)), Investing.toastText());
        edit(form, R.id.content, R.id.et_detail_content, R.id.btn_submit_detail_content, "利率下行周期中债券配置的思路与方法。");

        save.performClick();
        assertEquals(form.getString(R.string.hint_start_date), Investing.toastText());
        // These times pass the empty-date check; the last save below refuses them with
        // err_start_date.
        pickDate(form, R.id.from_date, 2020, 1, 6);
        pickTime(form, R.id.from_time, 10, 0);
        pickDate(form, R.id.to_date, 2020, 1, 6);
        pickTime(form, R.id.to_time, 12, 0);
        save.performClick();
        // A missing places count is reported through the field's error, not a toast. Typing 30
        // then gets past that check.
        EditText seats = form.findViewById(R.id.edit_note);
        assertEquals("Number of places", seats.getHint().toString());
        assertEquals(form.getString(R.string.invalid_activity_quota), seats.getError().toString());
        seats.setText("30");
        save.performClick();
        assertEquals(form.getString(R.string.err_start_date), Investing.toastText());
        // After the refused save no preview opens, and nothing is stored for this host.
        assertNull(AppHost.next());
        BeanSeminarList mine = Investing.await(cb -> OnlineActivityService.getMyPublishedOnlineActivities(app, 1, 10, cb));
        assertTrue(mine.getOnlineActivities().isEmpty());
    }

    @Test
    public void onlySeminarHostsSeeTheSeminarMenu() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // This member signs up through TestUsers, not Investing.signUpAs, and emptyLayout, which
        // opens the seminar menu in the other tests, must not be shown.
        TestUsers.signUp(app, "会员钟", "secret1");
        Activity main = AppHost.launch(MainActivity.class, new Intent());
        AppHost.run(2000);
        main.findViewById(R.id.tab_investment).performClick();
        AppHost.run(1000);
        Investing.tapText(main.findViewById(R.id.main_contents), main.getString(R.string.term_mgr));
        AppHost.run(1000);
        assertNull(Investing.shownById(main.getWindow().getDecorView(), R.id.emptyLayout));
    }
}
