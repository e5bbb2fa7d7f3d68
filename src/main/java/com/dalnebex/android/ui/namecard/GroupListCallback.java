package com.dalnebex.android.ui.namecard;

import com.dalnebex.android.bean.group.BeanGroups;
import com.dalnebex.android.service.ResultCallback;

/**
 * Sends group-list results back to GroupListActivity.
 */
class GroupListCallback implements ResultCallback<BeanGroups> {
    final GroupListActivity activity;

    GroupListCallback(GroupListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure() {
        // A failed request only ends the current page's load. No groups are shown and none are
        // cleared. A failed later page steps the page counter back, so the next pull asks for
        // that page again.
        activity.finishLoad(activity.page);
        if (activity.page > 1) {
            activity.page--;
        }
    }

    @Override
    public void onSuccess(BeanGroups response) {
        activity.showGroups(response);
    }

}
