/*
 * Routes clicks on the account-settings rows by view id to the next screen or action. Phone and
 * password rows fill an intent that the shared start at the end launches, and unknown ids do
 * nothing.
 */
package com.dalnebex.android.ui.my;

import android.content.Intent;
import android.view.View;

import com.dalnebex.android.R;
import com.dalnebex.android.view.AlertDialogBuilder;

class AccountSettingsClickListener implements View.OnClickListener {

	final AccountSettingsActivity activity;

	AccountSettingsClickListener(AccountSettingsActivity act) {
		activity = act;
	}

	@Override
	public void onClick(View v) {
		Intent intent = null;
		switch (v.getId()) {
			case R.id.accountsettings_list_phone:
				intent = new Intent(activity, BindPhoneActivity.class);
				break;

			case R.id.accountsettings_list_email:
				//打开绑定的邮箱设置界面
				intent = new Intent(activity, SetEmailActivity.class);
				activity.startActivityForResult(intent,
						108);
				// Cleared because the email screen was already started for a result with request
				// code 108; if it stayed set, the check below would start that screen a second
				// time.
				intent = null;
				break;

			case R.id.accountsettings_list_password:
				intent = new Intent(activity, ChangePasswordActivity.class);
				break;

			case R.id.accountsettings_list_weibo:
				// A valid platform leads to an unbind confirmation; otherwise authorization
				// starts, and its results go to the activity's auth listener.
				if (activity.platform.isValid()) {
					AlertDialogBuilder dialog = new AlertDialogBuilder(activity);
					dialog.setMessage("是否解除绑定？");
					dialog.setPositiveButton(android.R.string.ok, new WeiboUnbindConfirmListener(this));
					dialog.setNegativeButton(android.R.string.cancel, new DismissDialogListener(this));
					dialog.create().show();
				} else {
					activity.platform.setPlatformActionListener(activity.authListener);
					activity.platform.authorize();
				}
				break;

			default:
				break;
		}
		if (intent != null) {
			activity.startActivity(intent);
		}
	}
}
