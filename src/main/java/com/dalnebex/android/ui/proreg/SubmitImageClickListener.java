/*
 * Checks that all three pictures are present before uploading. It toasts the first missing one,
 * checking front, then back, then hand. When nothing is missing it starts UploadImagesTask.
 */
package com.dalnebex.android.ui.proreg;

import android.view.View;

import com.common.lib.util.StringUtils;
import com.dalnebex.android.R;
import com.dalnebex.android.view.ToastUtil;

/**
 * 【下一步】点击事件监听器
 */
class SubmitImageClickListener implements View.OnClickListener {

    final ProUserRegisterPicActivity activity;

    SubmitImageClickListener(ProUserRegisterPicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A picture counts as present if it has either an uploaded id in tempPathN or a local
        // path. For example, the front check passes with tempPath1 set and frontPath empty.
        if (StringUtils.isEmpty(activity.tempPath1)
                && StringUtils.isEmpty(activity.frontPath)) {
            ToastUtil.showToast(activity, R.string.toast_unali_frontpath);
        } else if (StringUtils.isEmpty(activity.tempPath2)
                && StringUtils.isEmpty(activity.backPath)) {
            ToastUtil.showToast(activity, R.string.toast_unali_backpath);
        } else if (StringUtils.isEmpty(activity.tempPath3)
                && StringUtils.isEmpty(activity.handPath)) {
            ToastUtil.showToast(activity, R.string.toast_unali_handpath);
        } else {
            // register
            new UploadImagesTask(activity).execute();
        }
    }

}
