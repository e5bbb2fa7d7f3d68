/*
 * Handles taps on picture slot 2, the hand picture. With neither a local nor a server image it
 * opens the picture chooser. Otherwise it opens ShowPictureActivity to preview the image and waits
 * for its result under requestPreview.
 */
package com.dalnebex.android.ui.proreg;

import android.content.Intent;
import android.view.View;

import com.common.lib.util.StringUtils;
import com.dalnebex.android.ui.ShowPictureActivity;

/**
 * 图片预览面板ImageView 点击事件监听器
 */
class PicturePreviewClickListener implements android.view.View.OnClickListener {

    final ProUserRegisterPicActivity activity;

    PicturePreviewClickListener(
            ProUserRegisterPicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Records slot 2 as current before either branch, so later code reading currentSlot sees
        // this slot.
        activity.currentSlot = 2;
        if (StringUtils.isEmpty(activity.handPath) && StringUtils.isEmpty(activity.handExtraPath)) {
            activity.showPicChooser();
        } else {
            Intent intent = new Intent(activity, ShowPictureActivity.class);
            // A local path wins over the server URL. Mode 1 previews the local handPath, and mode
            // 2 previews handExtraPath, which VerifyImgInfoTask fills from the server.
            if (StringUtils.isEmpty(activity.handPath)) {
                intent.putExtra(".picture_path", activity.handExtraPath);
                intent.putExtra(".picture_mode", 2);
            } else {
                intent.putExtra(".picture_path", activity.handPath);
                intent.putExtra(".picture_mode", 1);
            }
            intent.putExtra("picture_position", 2);
            activity.startActivityForResult(intent, activity.requestPreview);
        }
    }

}
