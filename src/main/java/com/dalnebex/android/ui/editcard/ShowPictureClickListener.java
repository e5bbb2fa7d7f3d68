/*
 * Handles a click on the award picture. With no image path set, it asks the activity to show the
 * image source dialog. Otherwise it opens ShowPictureActivity for the current image and waits for
 * a result under the activity's requestClear code.
 */
package com.dalnebex.android.ui.editcard;

import android.content.Intent;
import android.view.View;

import com.common.lib.util.StringUtils;
import com.dalnebex.android.ui.ShowPictureActivity;
import com.dalnebex.android.utils.CommonUtils;

class ShowPictureClickListener implements View.OnClickListener {

    final EditAddAwardActivity activity;

    ShowPictureClickListener(EditAddAwardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        if (StringUtils.isEmpty(activity.imagePath)) {
            activity.showImageSourceDialog();
        } else {
            // When CommonUtils.isFastClick reports a fast click, the tap is ignored and no
            // activity is started.
            if (!CommonUtils.isFastClick()) {
                Intent i = new Intent(activity, ShowPictureActivity.class);
                // The viewer receives the image path together with mode 1 as intent extras.
                i.putExtra(".picture_path",
                        activity.imagePath);
                i.putExtra(".picture_mode",
                        1);

                activity.startActivityForResult(i, activity.requestClear);
            }
        }
    }
}
