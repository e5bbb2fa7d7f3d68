/*
 * Toggles the checked state of a tapped item and adds or removes its id in selectedIds, with no
 * selection limit.
 */
package com.dalnebex.android.ui.editcard;

import android.view.View;
import android.widget.AdapterView;

class XingquItemClickListener implements AdapterView.OnItemClickListener {
	final EditXingquActivity activity;

	XingquItemClickListener(EditXingquActivity activity) {
		this.activity = activity;
	}
	
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    	if (activity.items.get(position).isChecked()) {
    		activity.items.get(position).setChecked(false);
    		activity.selectedIds.remove(activity.items.get(position).getId());
		} else {
			activity.items.get(position).setChecked(true);
			// Unlike ShanchangItemClickListener, this has no cap on selections and no submit-state
			// refresh.
			activity.selectedIds.add(activity.items.get(position).getId());
		}
		// Redraws the list so the check marks show the new state.
		activity.adapter.notifyDataSetChanged();
    }
 
}
