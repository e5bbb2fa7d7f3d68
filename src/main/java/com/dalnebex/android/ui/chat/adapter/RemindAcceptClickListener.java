/*
 * Accept button of one reminder row. A tap passes the account id, the reminder's notice id as
 * text, the stored relation status, the fixed code "058004" and the row position given at
 * construction to the adapter's action listener.
 */
package com.dalnebex.android.ui.chat.adapter;

import android.view.View;

import com.dalnebex.android.bean.remind.Remind;

class RemindAcceptClickListener implements View.OnClickListener {

	final RemindAdapter adapter;
	
	private final String accountId;
	
	private final Remind remind;
	
	private final String relationStatus;
	
	private final int position;

	RemindAcceptClickListener(RemindAdapter adapter, String accountId, Remind remind, String relationStatus, int position) {
		
		this.adapter = adapter;
		this.accountId = accountId;
		this.remind = remind;
		this.relationStatus = relationStatus;
		this.position = position;
	}
	
	@Override
	public void onClick(View v) {
		adapter.actionListener.onActionClick(accountId, remind.getNoticeId().toString(), relationStatus, "058004", position);

	}

}
