/*
 * Opens the detail screen for one chat group and sends its group ID as ".chatgroup_id". The group
 * is fixed when the listener is built, so each group row gets its own listener.
 */
package com.dalnebex.android.ui.namecard;

import android.content.Intent;
import android.view.View;

import com.dalnebex.android.bean.GroupList;
import com.dalnebex.android.ui.group.GroupDetailActivity;

class GroupClickListener implements View.OnClickListener {
    final SuperNameCardActivity activity;
    private final GroupList.Group group;

    GroupClickListener(SuperNameCardActivity activity, GroupList.Group group) {
        this.activity = activity;
        this.group = group;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, GroupDetailActivity.class);
        intent.putExtra(".chatgroup_id", group.getGroupId());
        activity.startActivity(intent);
    }
}
