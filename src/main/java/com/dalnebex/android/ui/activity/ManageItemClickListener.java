/*
 * Toggles which activity row shows its modify controls when a row is tapped.
 */
package com.dalnebex.android.ui.activity;

import android.view.View;
import android.widget.AdapterView;

import com.common.lib.log.Logger;

class ManageItemClickListener implements AdapterView.OnItemClickListener {
	final ActivityManageActivity activity;
	
	ManageItemClickListener(ActivityManageActivity activity) {
		this.activity = activity;
	}
	
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            // One is subtracted to turn the list position into the adapter index. For example,
            // tapping position 3 expands adapter row 2, and tapping it again collapses it.
            activity.adapter.setExpandedPosition(position - 1);
            activity.adapter.notifyDataSetChanged();
        } catch (Exception e) {
            Logger.error("ActivityManageActivity", e.getMessage(), e);
        }
    }
}
