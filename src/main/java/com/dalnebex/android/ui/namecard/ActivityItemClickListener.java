/*
 * Opens the detail screen for an activity row tapped in the activity list. The tapped item is read
 * back from the adapter, and its activity ID goes to the detail screen as the ".activity_id"
 * extra.
 */
package com.dalnebex.android.ui.namecard;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.common.lib.log.Logger;
import com.dalnebex.android.bean.ActivityList.ActivityAll;
import com.dalnebex.android.ui.activity.ActivityDetailActivity;

class ActivityItemClickListener implements AdapterView.OnItemClickListener {
    final ActivityListActivity activity;

    ActivityItemClickListener(ActivityListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            ActivityAll act = (ActivityAll) parent.getItemAtPosition(position);
            // A row with no item, or an item that holds no activity, is ignored.
            if (act == null
                    || act.getActivity() == null) {
                return;
            }
            Intent i = new Intent(activity, ActivityDetailActivity.class);
            i.putExtra(".activity_id", act.getActivity().getActivityId());
            activity.startActivity(i);
        } catch (Exception e) {
            // Any exception from the cast or the launch is logged and the tap does nothing.
            Logger.error("ActivityListActivity", e.getMessage(), e);
        }
    }
}
