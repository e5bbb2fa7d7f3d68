/*
 * Closes the given TipDialog and does nothing else; the stored activity reference plays no part in
 * the click.
 */
package com.dalnebex.android.ui.proreg;

import android.view.View;

import com.dalnebex.android.view.TipDialog;

/**
 * 关闭对话框的点击事件监听器
 */
class DialogDismissClickListener implements android.view.View.OnClickListener {

    final ProUserRegisterPicActivity activity;
    private final TipDialog dialog;

    DialogDismissClickListener(ProUserRegisterPicActivity activity, TipDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }

}
