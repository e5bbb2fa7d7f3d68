/*
 * Opens registration from UserLoginActivity and waits for its result.
 */
package com.dalnebex.android.ui;

import android.content.Intent;
import android.view.View;

import com.dalnebex.android.ui.proreg.ProUserRegisterActivity;

/**
 * 注册事件处理器: 按版本打开注册页面, 注册成功时(请求码0)登录页随之关闭
 */
class UserLoginPhoneRegisterClickListener implements View.OnClickListener {

	final UserLoginActivity	activity;

	UserLoginPhoneRegisterClickListener(UserLoginActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = null;
		// Both tests compare string literals, so the first is always false and the second always
		// true, and Activity_RegisterCustomNew is the screen started.
		if ("004002".equals("004001")) {
			intent = new Intent(activity, ProUserRegisterActivity.class);
		} else if ("004002".equals("004002")) {
			intent = new Intent(activity, Activity_RegisterCustomNew.class);
		}
		activity.startActivityForResult(intent, 0);
	}
}
