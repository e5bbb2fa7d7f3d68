/*
 * Leaves edit mode on the draft screen: reloads the list, then restores the back button and the
 * normal bottom button while hiding the edit controls.
 */
package com.dalnebex.android.ui.my;

import android.view.View;

class MyDraftBackListener implements View.OnClickListener {

    final MyDraftActivity activity;

    MyDraftBackListener(MyDraftActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        // 刷新页面
        activity.refreshList();

        // 退出编辑状态
        activity.backLayout.setVisibility(View.VISIBLE);
        activity.rightLayout.setVisibility(View.GONE);
        activity.bottomLeftButton.setVisibility(View.GONE);
        activity.bottomRightButton.setVisibility(View.VISIBLE);
    }
}
