/*
 * Handles the apply button by reading the typed name into the activity and rejecting the tap when
 * that name or the activity's groupId is empty; otherwise it starts a SubmitApplyTask for the
 * logged-in account.
 */
package com.dalnebex.android.ui.group;

import android.view.View;

import com.common.lib.util.StringUtils;
import com.dalnebex.android.R;
import com.dalnebex.android.session.UserSession;

class ApplyClickListener implements View.OnClickListener {
	final ApplyForGroupActivity activity;

	ApplyClickListener(ApplyForGroupActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.groupName = activity.inputField.getText().toString();
		if (!StringUtils.isNotEmpty(activity.groupName) || !StringUtils.isNotEmpty(activity.groupId)) {
			activity.inputField.setError(activity.getString(R.string.required));
		} else {
			String accountId = UserSession.getAccountId(activity);
			// Without a stored account id no task starts, and no message is shown.
			if (StringUtils.isNotEmpty(accountId)) {
				new SubmitApplyTask(activity, accountId).execute();
			}
		}
	}
}
