/*
 * Launches the group detail screen for the discussion group held by this listener, putting the
 * group id under the ".chatgroup_id" extra.
 */
package com.dalnebex.android.ui.investment.products;

import android.content.Intent;
import android.view.View;

import com.common.lib.util.StringUtils;
import com.dalnebex.android.bean.investment.DiscussGroup;
import com.dalnebex.android.ui.group.GroupDetailActivity;

class GroupOpenListener implements View.OnClickListener {
    final Activity_ProductDetail activity;
    /**
     * Each listener is bound to one group, fixed at construction.
     */
    private final DiscussGroup group;

    GroupOpenListener(Activity_ProductDetail activity, DiscussGroup group) {
        this.activity = activity;
        this.group = group;
    }

    @Override
    public void onClick(View v) {
        // The tap is ignored when the group id is null or empty.
        if (StringUtils.isNotEmpty(group.getGroupId())) {
            Intent intent = new Intent(activity, GroupDetailActivity.class);
            intent.putExtra(".chatgroup_id", group.getGroupId());
            activity.startActivity(intent);
        }
    }
}
