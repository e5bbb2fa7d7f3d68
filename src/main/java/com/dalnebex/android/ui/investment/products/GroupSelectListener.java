/*
 * Passes a tapped group's id to the product detail screen through the shared pendingGroupId field,
 * then opens the options dialog.
 */
package com.dalnebex.android.ui.investment.products;

import android.view.View;

import com.dalnebex.android.bean.investment.DiscussGroup;

/**
 * Records this group's id in pendingGroupId, then opens the options dialog.
 */
class GroupSelectListener implements View.OnClickListener {
    final Activity_ProductDetail activity;
    private final DiscussGroup group;

    GroupSelectListener(Activity_ProductDetail activity, DiscussGroup group) {
        this.activity = activity;
        this.group = group;
    }

    @Override
    public void onClick(View v) {
        // The field is written before the dialog is opened, so it holds this group's id when
        // showOptionsDialog runs. Each tap overwrites the previous id, and a null id is stored as
        // it is.
        activity.pendingGroupId = group.getGroupId();
        activity.showOptionsDialog();
    }
}
