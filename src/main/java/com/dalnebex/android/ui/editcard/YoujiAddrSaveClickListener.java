/*
 * Checks that the address and post code fields are not empty before starting YoujiAddrSaveTask
 * with both values.
 */
package com.dalnebex.android.ui.editcard;

import android.view.View;

import com.dalnebex.android.R;
import com.dalnebex.android.view.ToastUtil;

class YoujiAddrSaveClickListener implements View.OnClickListener {
	final EditYoujiAddrActivity activity;

	YoujiAddrSaveClickListener(EditYoujiAddrActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String mailAddress = activity.addressEdit.getText().toString();
		if (mailAddress.length() == 0) {
			// The empty field gets focus along with the toast, so the user lands where input is
			// needed.
			activity.addressEdit.requestFocus();
			ToastUtil.showToast(activity, R.string.empty_email_address);
			return;
		}
		// The post code is checked only after the address passes, so only one error shows at a
		// time.
		String postCode = activity.postCodeEdit.getText().toString();
		if (postCode.length() == 0) {
			activity.postCodeEdit.requestFocus();
			ToastUtil.showToast(activity, R.string.empty_postCode);
			return;
		}

		YoujiAddrSaveTask task = new YoujiAddrSaveTask(activity, mailAddress, postCode);

		task.execute();
	}

}
