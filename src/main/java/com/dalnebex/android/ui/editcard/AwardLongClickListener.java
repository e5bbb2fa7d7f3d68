/*
 * Long-press handler on the award list that asks the user to confirm deleting the pressed award.
 * Confirming starts the delete; cancelling only closes the dialog.
 */
package com.dalnebex.android.ui.editcard;

import android.view.View;
import android.widget.AdapterView;

import com.dalnebex.android.bean.AwardList;
import com.dalnebex.android.view.AlertDialogBuilder;

class AwardLongClickListener implements AdapterView.OnItemLongClickListener {

	final EditAwardListActivity activity;

	AwardLongClickListener(EditAwardListActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> adapter, View view, int position, long id) {
		AwardList.Award award = (AwardList.Award) adapter.getItemAtPosition(position);
		if (award != null) {
			AlertDialogBuilder builder = new AlertDialogBuilder(this.activity);
			builder.setMessage("删除本条记录?");
			builder.setPositiveButton(android.R.string.ok, new AwardDeleteListener(this, award));
			builder.setNegativeButton(android.R.string.cancel, new DismissDialogListener(this));
			builder.create().show();
		}
		// Returning true consumes the long press even when no award is at that position, so no
		// normal click follows it.
		return true;
	}
}
