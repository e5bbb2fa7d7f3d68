/*
 * Handles the add-image button of Activity_TopicRelease. It creates the activity's image list on
 * first use. While fewer than three images are held, it stores a fresh random ".jpg" name on the
 * activity and passes it to ImageUtils.processImage. At three images it only shows a limit toast.
 */
package com.dalnebex.android.ui.topic;

import android.view.View;

import com.dalnebex.android.R;
import com.dalnebex.android.utils.ImageUtils;
import com.dalnebex.android.view.ToastUtil;

import java.util.ArrayList;
import java.util.UUID;

class AddImageListener implements View.OnClickListener {

    final Activity_TopicRelease activity;

    AddImageListener(Activity_TopicRelease activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.imageList == null) {
            activity.imageList = new ArrayList<>();
        }
        if (activity.imageList.size() < 3) {
            activity.tempImageName = UUID.randomUUID().toString() + ".jpg";

            // 分割后的拍照方式
            ImageUtils.processImage(activity.tempImageName, activity);

        } else {
            ToastUtil.showToast(activity, R.string.tip_count_limit);
        }
    }
}
