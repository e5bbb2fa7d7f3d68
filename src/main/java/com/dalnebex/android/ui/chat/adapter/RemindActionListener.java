/*
 * Receives remind action-button taps with row data and action code.
 */
package com.dalnebex.android.ui.chat.adapter;

public interface RemindActionListener {

	void onActionClick(String accountId, String noticeId, String relationStatus, String actionType, int position);
	
}
