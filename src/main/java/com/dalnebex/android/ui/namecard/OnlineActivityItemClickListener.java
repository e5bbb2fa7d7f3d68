/*
 * Opens the seminar detail screen for a tapped online-activity row and sends the row's online
 * activity ID as ".online_activity_id".
 */
package com.dalnebex.android.ui.namecard;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.common.lib.log.Logger;
import com.dalnebex.android.bean.investment.OnlineActivitys;
import com.dalnebex.android.ui.investment.seminar.Activity_SeminarDetail;

class OnlineActivityItemClickListener implements AdapterView.OnItemClickListener {
    final OnlineActivityListActivity activity;

    OnlineActivityItemClickListener(OnlineActivityListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            OnlineActivitys ol = (OnlineActivitys) parent.getItemAtPosition(position);
            // Rows with no item, or an item holding no online activity, are skipped without a
            // launch.
            if (ol == null
                    || ol.getOnlineActivity() == null) {
                return;
            }
            Intent i = new Intent(activity, Activity_SeminarDetail.class);
            i.putExtra(".online_activity_id", ol.getOnlineActivity().getOnlineActivityId());
            activity.startActivity(i);
        } catch (Exception e) {
            // A failed cast or launch is logged under the list screen's name, and the tap is
            // dropped instead of crashing the list.
            Logger.error("OnlineActivityListActivity", e.getMessage(), e);
        }
    }
}
