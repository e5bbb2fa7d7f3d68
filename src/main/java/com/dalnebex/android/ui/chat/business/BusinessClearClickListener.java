/*
 * Starts a ClearNoticesTask for the first held notice when the clear button is tapped, and does
 * nothing when the list is null or empty.
 */
package com.dalnebex.android.ui.chat.business;

import android.view.View;

/**
 * Class Name : BusinessClearClickListener<br/>
 * Description : 商机清除事件
 */
class BusinessClearClickListener implements View.OnClickListener {

	private final Activity_Business activity;

	/**
	 * @param activity
	 */
	BusinessClearClickListener(Activity_Business activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.notices != null && activity.notices.size() != 0) {
			int noticeId = activity.getFirstNoticeId(activity.notices);
			new ClearNoticesTask(activity, noticeId).execute();
		}
	}

}
