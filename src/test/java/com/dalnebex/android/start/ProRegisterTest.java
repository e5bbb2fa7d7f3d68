package com.dalnebex.android.start;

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
import android.widget.ListView;

import com.dalnebex.android.AppHost;
import com.dalnebex.android.R;
import com.dalnebex.android.TestUsers;
import com.dalnebex.android.bean.ProVerifyImgInfo;
import com.dalnebex.android.bean.UserInfo;
import com.dalnebex.android.service.ServiceManager;
import com.dalnebex.android.session.UserSession;
import com.dalnebex.android.ui.chat.notice.Activity_Notice;
import com.dalnebex.android.ui.proreg.ProUserRegisterPicActivity;
import com.dalnebex.stubs.StandIns;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** J04: a professional user whose papers were refused sends three new verification photos from the notice. */
@RunWith(RobolectricTestRunner.class)
public class ProRegisterTest {

    @BeforeClass
    public static void standIns() {
        StandIns.start();
    }

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void theRefusalNoticeLeadsToThreeNewPhotosBeingSent() throws Exception {
        UserInfo user = TestUsers.signUp(app, "Advisor", "secret1");
        StandIns.admin("users", "{\"accountId\": \"" + user.getAccountId() + "\", \"roleCode\": \"0000000002\","
                + " \"verificationRefused\": \"055003\", \"reason\": \"Photo unreadable\"}");
        UserSession.setUserInfo(app, ServiceManager.refreshUserInfo(app));
        Activity notices = AppHost.launch(Activity_Notice.class, new Intent(app, Activity_Notice.class));
        AppHost.run(2000);

        actionButton(notices).performClick();
        AppHost.run(2000);
        // The notice screen starts the photo screen for a result, and Robolectric does not run it,
        // so the recorded intent is checked and then launched through AppHost.
        Intent toPhotos = shadowOf(notices).getNextStartedActivityForResult().intent;
        assertEquals(ProUserRegisterPicActivity.class.getName(), toPhotos.getComponent().getClassName());
        ProUserRegisterPicActivity photos = AppHost.launch(ProUserRegisterPicActivity.class, toPhotos);
        AppHost.run(1000);

        // With no photo chosen, submit is refused with the front-photo toast before anything is
        // uploaded.
        photos.findViewById(R.id.pro_register_image_submit).performClick();
        assertEquals(app.getString(R.string.toast_unali_frontpath), RegisterTest.toast());
        // A cancelled camera leaves the front photo missing, so submitting still asks for it.
        photos.findViewById(R.id.pro_register_image1).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_choose_pic_camera).performClick();
        // The cancelled capture is answered with null data, as a camera that was backed out of
        // would return.
        shadowOf(photos).receiveResult(shadowOf(photos).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        photos.findViewById(R.id.pro_register_image_submit).performClick();
        assertEquals(app.getString(R.string.toast_unali_frontpath), RegisterTest.toast());
        // The three slots are filled the same way: open the chooser dialog, pick the camera, then
        // answer the capture request.
        for (int image : new int[] {R.id.pro_register_image1, R.id.pro_register_image2, R.id.pro_register_image3}) {
            photos.findViewById(image).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.dialog_choose_pic_camera).performClick();
            takePicture(photos);
        }
        photos.findViewById(R.id.pro_register_image_submit).performClick();
        AppHost.run(3000);

        assertEquals(app.getString(R.string.toast_upload_success), RegisterTest.toast());
        // A successful upload finishes the photo screen with RESULT_OK for the notice screen that
        // started it.
        assertTrue(photos.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(photos).getResultCode());
        ProVerifyImgInfo sent = ServiceManager.fetchVerifyImgs(app);
        for (String id : new String[] {sent.getBizCardImgId(), sent.getIdCardImgId(), sent.getPersonalImgId()}) {
            assertFalse(id.isEmpty());
        }
    }

    /** Plays the camera: writes a photo where the app asked for it and reports success. */
    private static void takePicture(Activity photos) throws Exception {
        // Takes the newest for-result start, which must be an image capture. Its
        // MediaStore.EXTRA_OUTPUT Uri names a file path, and a 120 by 80 RGB JPEG is written there
        // so the app finds a real file when RESULT_OK arrives.
        Intent capture = shadowOf(photos).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Uri out = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        ImageIO.write(new BufferedImage(120, 80, BufferedImage.TYPE_INT_RGB), "jpg", new File(out.getPath()));
        shadowOf(photos).receiveResult(capture, Activity.RESULT_OK, new Intent());
    }

    /**
     * Looks only at the rows the ListView currently holds as children, so a notice outside the
     * laid-out rows is not found. Returns the first row whose single-action button exists and is
     * shown, and fails the test when there is none.
     */
    private static View actionButton(Activity notices) {
        ListView list = ((PullToRefreshListView) notices.findViewById(R.id.lv_notice)).getRefreshableView();
        for (int i = 0; i < list.getChildCount(); i++) {
            View button = list.getChildAt(i).findViewById(R.id.btn_single_action);
            if (button != null && button.isShown()) {
                return button;
            }
        }
        throw new AssertionError("no notice with an action");
    }
}
