/*
 * Makes the same view changes as entering edit mode: hides the back and bottom right buttons, and
 * shows the edit controls and the row checkboxes.
 */
package com.dalnebex.android.ui.my;

import android.view.View;

class MyDraftExitEditListener implements View.OnClickListener {

    final MyDraftActivity activity;

    MyDraftExitEditListener(MyDraftActivity activity) {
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
