/*
 * Opens the image picker for the topic being written and allows at most 3 pictures: below 3 it
 * calls ImageUtils.selectImage, and at 3 or more it shows a toast instead.
 */
package com.dalnebex.android.ui.topic;

import android.view.View;

import com.dalnebex.android.utils.ImageUtils;
import com.dalnebex.android.view.ToastUtil;

import java.util.ArrayList;

class TopicReleaseClickListener implements View.OnClickListener {

    final Activity_TopicRelease activity;

    TopicReleaseClickListener(Activity_TopicRelease activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The list is created lazily so that the size check can run before any image has been
        // added.
        if (activity.imageList == null) {
            activity.imageList = new ArrayList<>();
        }
        if (activity.imageList.size() < 3) {
            ImageUtils.selectImage(activity);
        } else {
            ToastUtil.showToast(activity, 2131034198);
        }
    }
}
