/*
 * Opens the group info form on a tap, with no extras, and leaves the current activity on the back
 * stack so that Back returns here.
 */
package com.dalnebex.android.ui;

import android.content.Intent;
import android.view.View;

import com.dalnebex.android.ui.group.FillInGroupInfoActivity;

/**
 * 填写群组信息点击监听器。
 */
class GroupInfoClickListener implements View.OnClickListener {
	final SquareDynamicFabuActivity activity;
	
	GroupInfoClickListener(SquareDynamicFabuActivity activity){
		this.activity=activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, FillInGroupInfoActivity.class);
		activity.startActivity(intent);
	}
}
