/*
 * Opens the owner's range picker for the bookable count, from 1 to 20, preselecting the value
 * already typed. An empty field preselects 1.
 */
package com.dalnebex.android.ui.activity;

import android.view.View;

import com.common.lib.util.StringUtils;

class FollowSearchClickListener implements View.OnClickListener {

    final ActivityManageModifyFollowActivity owner;

    FollowSearchClickListener(ActivityManageModifyFollowActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        int page;
        String pageStr = owner.resvCountEdit.getText().toString();
        if (StringUtils.isNotEmpty(pageStr)) {
            // Text such as "5" preselects 5. Integer.valueOf throws on non-numeric text, and
            // nothing here catches it.
            page = Integer.valueOf(pageStr).intValue();
        } else {
            page = 1;
        }
        owner.showRangePicker(1,
                20,
                page, "");
    }

}
