/*
 * Click listener that keeps a reference to the invite code input activity it serves.
 */
package com.dalnebex.android.ui.my;

import android.view.View;

/**
 * 邀请码点击事件
 * 
 */
class InviteCodeClickListener implements View.OnClickListener {

	final InputInviteCodeActivity activity;
	
	InviteCodeClickListener(InputInviteCodeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
	}

}
