/*
 * Puts the draft screen into edit mode: hides the back button and the bottom right button, shows
 * the edit controls, and reveals each row's checkbox.
 */
package com.dalnebex.android.ui.my;

import android.view.View;

class MyDraftEnterEditListener implements View.OnClickListener {

    final MyDraftActivity activity;

    MyDraftEnterEditListener(MyDraftActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 进入编辑状态
        activity.backLayout.setVisibility(View.GONE);
        activity.rightLayout.setVisibility(View.VISIBLE);
        activity.bottomLeftButton.setVisibility(View.VISIBLE);
        activity.bottomRightButton.setVisibility(View.GONE);

        activity.showCheckBoxes();
    }
}
