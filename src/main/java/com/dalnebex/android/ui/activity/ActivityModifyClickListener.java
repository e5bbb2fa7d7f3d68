/*
 * Opens an edit screen for one activity row. Entries the user published go to
 * ActivityManageModifyActivity and all others go to ActivityManageModifyFollowActivity. Either
 * screen is started from the adapter's context with the activity id in the .activity_id extra.
 */
package com.dalnebex.android.ui.activity;

import android.content.Intent;
import android.view.View;

import com.dalnebex.android.bean.ActivityList;

class ActivityModifyClickListener implements View.OnClickListener {
	
	final ActivityListAdapter adapter;
    private final ActivityList.ActivityAll activityAll;
    private final ActivityList.Activity activity;

    ActivityModifyClickListener(ActivityListAdapter adapter, ActivityList.ActivityAll activityAll, ActivityList.Activity activity) {
    	this.adapter = adapter;
        this.activityAll = activityAll;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        // activityAll is non-null here, because the adapter builds this listener only for a
        // non-null entry with a non-null inner activity.
        if (activityAll.isMyPublish()) {
            intent = new Intent(adapter.context, ActivityManageModifyActivity.class);
        } else {
            intent = new Intent(adapter.context, ActivityManageModifyFollowActivity.class);
        }
        intent.putExtra(".activity_id", activity.getActivityId());
        adapter.context.startActivity(intent);
    }
}
