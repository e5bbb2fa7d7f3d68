/*
 * Opens UserForgotPasswordActivity for a result with request code 1, the same launch
 * UserLoginForgotClickListener makes, so both lead to one result case.
 */
package com.dalnebex.android.ui;

import android.content.Intent;
import android.view.View;

/**
 * 忘记密码事件处理器
 */
class UserLoginForgotPasswordClickListener implements View.OnClickListener {

	final UserLoginActivity	activity;

	UserLoginForgotPasswordClickListener(UserLoginActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, UserForgotPasswordActivity.class);
		activity.startActivityForResult(intent, 1);
	}
}
