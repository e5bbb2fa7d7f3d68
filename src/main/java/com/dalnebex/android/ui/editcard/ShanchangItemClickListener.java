/*
 * Toggles the checked state of a tapped list item and keeps selectedItems keyed by item id, with
 * at most three entries. Every tap refreshes visibility, submit state and the list.
 */
package com.dalnebex.android.ui.editcard;

import android.view.View;
import android.widget.AdapterView;

class ShanchangItemClickListener implements AdapterView.OnItemClickListener {
	final EditShanchangActivity activity;

	ShanchangItemClickListener(EditShanchangActivity activity) {
		this.activity = activity;
	}
	
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    	if (activity.items.get(position).isChecked()) {
    		activity.items.get(position).setChecked(false);
    		activity.selectedItems.remove(activity.items.get(position).getId());
		} else {
			// A fourth selection is refused without feedback: the item stays unchecked, but the
			// refresh calls below still run.
			if (activity.selectedItems.size()<3) {
				activity.items.get(position).setChecked(true);
				activity.selectedItems.put(activity.items.get(position).getId(), activity.items.get(position));
			}
		}
		// These run after every tap, so the item visibility and submit state follow the new
		// selection count.
		activity.updateItemVisibility();
		activity.updateSubmitState();
		activity.adapter.notifyDataSetChanged();
    }
 
}
