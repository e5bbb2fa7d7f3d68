/*
 * Handles a TipDialog button by starting the activity's photo capture and then dismissing that
 * dialog.
 */
package com.dalnebex.android.ui.proreg;

import android.view.View;

import com.dalnebex.android.view.TipDialog;

/**
 * 【确定】点击事件监听器
 */
class DialogConfirmClickListener implements android.view.View.OnClickListener {

    final ProUserRegisterPicActivity activity;
    private final TipDialog dialog;

    DialogConfirmClickListener(ProUserRegisterPicActivity activity, TipDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Capture is requested before dismissal, so the dialog closes only after takePhoto
        // returns.
        activity.takePhoto();
        dialog.dismiss();
    }

}
