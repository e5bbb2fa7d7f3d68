/*
 * Handles taps on the identity photo slot. With no image path yet, it makes a new random file name
 * ending in ".jpg", stores it on the activity and passes it to ImageUtils.processImage. With a
 * path, it opens ShowPictureActivity on that image and ignores rapid repeat taps.
 */
package com.dalnebex.android.ui.editcard;

import android.content.Intent;
import android.view.View;

import com.common.lib.util.StringUtils;
import com.dalnebex.android.ui.ShowPictureActivity;
import com.dalnebex.android.utils.CommonUtils;
import com.dalnebex.android.utils.ImageUtils;

import java.util.UUID;

class IdentityPhotoClickListener implements View.OnClickListener {

    final EditIdentityAuthActivity activity;

    IdentityPhotoClickListener(final EditIdentityAuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (StringUtils.isEmpty(activity.imagePath)) {
            activity.imageFileName = new StringBuilder().append(UUID.randomUUID().toString()).append(".jpg").toString();
            ImageUtils.processImage(activity.imageFileName, activity);
            return;
        }

        if (!CommonUtils.isFastClick()) {
            final Intent intent = new Intent(activity, ShowPictureActivity.class);
            intent.putExtra(".picture_path", activity.imagePath);
            intent.putExtra(".picture_mode", 1);
            // Started for a result under the activity's clearImageRequestCode, so the viewer's
            // outcome returns to the identity screen.
            activity.startActivityForResult(intent, activity.clearImageRequestCode);
        }
    }

}
