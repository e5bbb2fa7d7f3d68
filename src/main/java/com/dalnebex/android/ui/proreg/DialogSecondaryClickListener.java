/*
 * Handles a TipDialog button by opening the activity's gallery picker and then dismissing that
 * dialog.
 */
package com.dalnebex.android.ui.proreg;

import android.view.View;

import com.dalnebex.android.view.TipDialog;

/**
 * 【选择图片】点击事件监听器
 */
class DialogSecondaryClickListener implements android.view.View.OnClickListener {

    final ProUserRegisterPicActivity activity;
    private final TipDialog dialog;

    DialogSecondaryClickListener(ProUserRegisterPicActivity activity, TipDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Gallery picking is started before dismissal, so the dialog closes only after
        // pickFromGallery returns.
        activity.pickFromGallery();
        dialog.dismiss();
    }

}
