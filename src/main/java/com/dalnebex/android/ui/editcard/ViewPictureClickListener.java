/*
 * Handles taps on the company profession image. Without an image path, it asks the activity to
 * show the image source dialog. With a path, it opens ShowPictureActivity on that image and
 * ignores rapid repeat taps.
 */
package com.dalnebex.android.ui.editcard;

import android.content.Intent;
import android.view.View;

import com.common.lib.util.StringUtils;
import com.dalnebex.android.ui.ShowPictureActivity;
import com.dalnebex.android.utils.CommonUtils;

class ViewPictureClickListener implements View.OnClickListener {

    final EditCompanyProfessionProActivity activity;

    ViewPictureClickListener(final EditCompanyProfessionProActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (StringUtils.isEmpty(activity.imagePath)) {
            activity.showImageSourceDialog();
            return;
        }

        if (!CommonUtils.isFastClick()) {
            final Intent intent = new Intent(activity, ShowPictureActivity.class);
            intent.putExtra(".picture_path", activity.imagePath);
            intent.putExtra(".picture_mode", 1);
            // Started for a result under the activity's clearRequestCode, so the viewer's outcome
            // returns to the company profession screen.
            activity.startActivityForResult(intent, activity.clearRequestCode);
        }
    }

}
