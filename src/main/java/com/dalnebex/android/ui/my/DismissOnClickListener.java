/*
 * View click handler that dismisses the dialog given at construction, so any view it is set on
 * acts as a close button.
 */
package com.dalnebex.android.ui.my;

import android.app.Dialog;
import android.view.View;

class DismissOnClickListener implements View.OnClickListener {
    final MyProfileFragment host;
    private final Dialog dialog;

    DismissOnClickListener(MyProfileFragment host, Dialog dialog) {
        this.host = host;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
