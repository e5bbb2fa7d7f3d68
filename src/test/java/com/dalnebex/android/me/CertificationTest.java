/*
 * Checks the name card's verification flows. EditNameCardActivity starts EditIdentityAuthActivity
 * for a result, while EditCompanyProfessionProActivity is built directly. The photo each screen
 * needs comes from takePhoto or takePhotoAcrossRecreation, which play the camera by writing a JPEG
 * to the requested output path. Results from the auth screen are handed back to the card by hand
 * with receiveResult, and the stored state is then read through
 * ServiceManager.fetchBizCardInfoForEdit. cancel answers a pending request with RESULT_CANCELED,
 * and toast reads the latest toast's text.
 */
package com.dalnebex.android.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import com.dalnebex.android.AppHost;
import com.dalnebex.android.R;
import com.dalnebex.android.TestUsers;
import com.dalnebex.android.bean.BaseUserInfo;
import com.dalnebex.android.bean.UserInfo;
import com.dalnebex.android.service.ServiceManager;
import com.dalnebex.android.ui.editcard.EditCompanyProfessionProActivity;
import com.dalnebex.android.ui.editcard.EditIdentityAuthActivity;
import com.dalnebex.android.ui.editcard.EditNameCardActivity;
import com.dalnebex.stubs.StandIns;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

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

/** J38: identity and company papers sent for audit, and the card's pending state. */
@RunWith(RobolectricTestRunner.class)
public class CertificationTest {

    @BeforeClass
    public static void standIns() {
        StandIns.start();
    }

    @Test
    public void identityPhotoIsSubmittedAndTheCardShowsPending() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestUsers.signUp(app, "Lan", "secret123");
        EditNameCardActivity card = openCard(app);
        // Before any submit, the status text is identity_filling.
        assertEquals(card.getString(R.string.identity_filling), text(card, R.id.verify_status_text));

        card.findViewById(R.id.zhiwu_verify_btn).performClick();
        // The card's request is captured and its intent used to launch the auth screen, so the
        // auth screen's result code can later be fed back against that same request.
        ShadowActivity.IntentForResult request = shadowOf(card).getNextStartedActivityForResult();
        EditIdentityAuthActivity auth = AppHost.launch(EditIdentityAuthActivity.class, request.intent);
        auth.findViewById(R.id.submit).performClick();
        // Submitting before a photo is taken is refused with a toast.
        assertEquals(auth.getString(R.string.lit_7f050033), toast());

        auth.findViewById(R.id.photo_ic).performClick();
        takePhoto(auth);
        auth.findViewById(R.id.submit).performClick();
        AppHost.run(3000);
        assertTrue(auth.isFinishing());
        // Only the result code is passed, with null data, so the pending text checked below cannot
        // come from result data.
        shadowOf(card).receiveResult(request.intent, shadowOf(auth).getResultCode(), null);
        AppHost.run(2000);

        assertEquals("增信待审核", text(card, R.id.verify_status_text));
        // Once pending, the verify button is hidden and the stored isZhiwuVerified is "1".
        assertEquals(View.GONE, card.findViewById(R.id.zhiwu_verify_btn).getVisibility());
        BaseUserInfo saved = ServiceManager.fetchBizCardInfoForEdit(app).getBaseUserInfo();
        assertEquals("1", saved.getIsZhiwuVerified());
    }

    @Test
    public void applyingAsProfessionalNeedsExpertiseAndAPhoto() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestUsers.signUp(app, "Mo", "secret123");
        EditNameCardActivity card = openCard(app);
        card.findViewById(R.id.zhiwu_verify_btn).performClick();
        EditIdentityAuthActivity auth = AppHost.launch(EditIdentityAuthActivity.class,
                shadowOf(card).getNextStartedActivityForResult().intent);
        ((CheckBox) auth.findViewById(R.id.id_auth_agree)).setChecked(true);
        // Ticking the agree box shows attr_layout. Sending only a photo with that part unfilled is
        // refused with a second toast, the screen stays open and the stored flag stays "0".
        assertTrue(auth.findViewById(R.id.attr_layout).isShown());
        auth.findViewById(R.id.photo_ic).performClick();
        takePhoto(auth);
        auth.findViewById(R.id.submit).performClick();
        AppHost.run(1000);

        assertEquals(auth.getString(R.string.lit_7f050034), toast());
        assertFalse(auth.isFinishing());
        assertEquals("0", ServiceManager.fetchBizCardInfoForEdit(app).getBaseUserInfo().getIsZhiwuVerified());
    }

    @Test
    public void refusedCompanyPapersAreSentAgainForAudit() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        UserInfo me = TestUsers.signUp(app, "Qiu", "secret123");
        // The account is changed through StandIns.admin before the company screen is built, so the
        // screen loads with isIdentityVerified "1" and isVerified "3" and must offer an enabled
        // submit.
        StandIns.admin("users", "{\"accountId\":\"" + me.getAccountId() + "\",\"isIdentityVerified\":\"1\",\"isVerified\":\"3\"}");

        // The screen is built through an ActivityController rather than AppHost.launch, because
        // the controller is needed later to recreate it.
        ActivityController<EditCompanyProfessionProActivity> screen = Robolectric.buildActivity(
                EditCompanyProfessionProActivity.class, new Intent(app, EditCompanyProfessionProActivity.class)).setup();
        EditCompanyProfessionProActivity company = screen.get();
        AppHost.run(2000);
        assertTrue(company.findViewById(R.id.profession_pro_iv_submit).isEnabled());
        // A cancelled picker leaves no photo, so submitting asks for one.
        company.findViewById(R.id.profession_pro_iv_shenfen_photo).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_photo_cancel).performClick();
        cancel(company);
        company.findViewById(R.id.profession_pro_iv_submit).performClick();
        AppHost.run(1000);
        // This missing-photo toast is the same string the identity screen shows.
        assertEquals(company.getString(R.string.lit_7f050033), toast());
        assertFalse(company.isFinishing());
        // After a cancelled camera, tapping the photo offers the photo sources again.
        company.findViewById(R.id.profession_pro_iv_shenfen_photo).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_photo_select).performClick();
        cancel(company);
        company.findViewById(R.id.profession_pro_iv_shenfen_photo).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // A photo taken while the screen is recreated behind the camera is the one sent.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_photo_select).performClick();
        // The submit after recreation must act on the new instance returned here, since results
        // are delivered to it.
        company = takePhotoAcrossRecreation(screen);
        company.findViewById(R.id.profession_pro_iv_submit).performClick();
        AppHost.run(3000);

        assertTrue(company.isFinishing());
        // A freshly opened card must show the pending text for the company papers.
        assertEquals("增信待审核", text(openCard(app), R.id.verify_status_text));
    }

    private static EditNameCardActivity openCard(Application app) {
        EditNameCardActivity card = AppHost.launch(EditNameCardActivity.class,
                new Intent(app, EditNameCardActivity.class));
        AppHost.run(2000);
        return card;
    }

    /** Plays the camera: writes a picture where the app asked for it and returns RESULT_OK. */
    private static void takePhoto(Activity activity) throws Exception {
        ShadowActivity.IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The 64 by 48 image is written before the result is delivered, so a file exists at the
        // output path when the screen handles RESULT_OK.
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", new File(output.getPath()));
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, new Intent());
        AppHost.run(500);
    }

    /** Plays a camera or picker left with back: returns RESULT_CANCELED. */
    private static void cancel(Activity activity) {
        // A pending for-result request must exist; it is answered with no data.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        AppHost.run(500);
    }

    /** Plays the camera while the screen behind it is recreated: the result goes to the new screen. */
    static <T extends Activity> T takePhotoAcrossRecreation(ActivityController<T> screen) throws Exception {
        // The request is read from the instance that started the camera, and the picture is
        // written before recreate. The new instance therefore has to find the output path from
        // state that survives recreation.
        ShadowActivity.IntentForResult camera = shadowOf(screen.get()).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", new File(output.getPath()));
        T recreated = screen.recreate().get();
        AppHost.run(2000);
        // The recreated instance receives the old request's intent as the result.
        shadowOf(recreated).receiveResult(camera.intent, Activity.RESULT_OK, new Intent());
        AppHost.run(500);
        return recreated;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        // Returns null when no toast has been shown; otherwise the text is read from the toast's
        // view at R.id.toast_content.
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.toast_content)).getText().toString();
    }
}
