/*
 * Forwards every click on its view to SetEmailActivity.submitEmail and adds no checks of its own.
 */
package com.dalnebex.android.ui.my;

import android.view.View;

class SetEmailClickListener implements View.OnClickListener {
    final SetEmailActivity activity;

    SetEmailClickListener(SetEmailActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submitEmail();
    }
}
