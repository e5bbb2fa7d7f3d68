/*
 * Opens SuperNameCardActivity for the group owner on click. It reads activity.owner only at click
 * time, so owner must be set before the view can be clicked.
 */
package com.dalnebex.android.ui.group;

import android.content.Intent;
import android.view.View;

import com.dalnebex.android.ui.namecard.SuperNameCardActivity;

/**
 * Follows to owner name card.
 */
class OwnerNameCardClickListener implements View.OnClickListener {
	
	final GroupDetailActivity activity;

	OwnerNameCardClickListener(GroupDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, SuperNameCardActivity.class);
		intent.putExtra(".visited_accountId", activity.owner.getAccountId());
		activity.startActivity(intent);
	}

}
