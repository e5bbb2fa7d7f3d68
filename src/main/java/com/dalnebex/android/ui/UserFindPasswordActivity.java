/*
 * Lets a user set a new password. onCreate reads the phone number and country code from the intent
 * and attaches one shared focus listener to both password fields. The public handler
 * onNewPasswordClick validates the entries and then starts a UserFindPasswordTask.
 */
package com.dalnebex.android.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.dalnebex.android.R;
import com.dalnebex.android.utils.CommonUtils;
import com.dalnebex.android.view.ToastUtil;

/**
 * @ClassName: UserFindPasswordActivity
 * @Description: 为用户找回密码服务
 */
public class UserFindPasswordActivity extends BaseTitleActivity {

	String countryCode;

	private String phoneNum;

	private EditText newPasswordEdit;

	private EditText confirmPasswordEdit;

	private View.OnFocusChangeListener focusListener;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_user_new_password);
		setTitle(R.string.title_new_password);
		phoneNum = getIntent().getStringExtra(".phone_num");
		countryCode = getIntent().getStringExtra("userCountryCode");
		focusListener = new UserFindPasswordFocusListener(this);
		initViews();
	}

	/**
	 * 初始化页面组件
	 */
	private void initViews() {
		newPasswordEdit = (EditText) this.findViewById(R.id.et_nopsd);
		confirmPasswordEdit = (EditText) this.findViewById(R.id.et_yespsd);
		newPasswordEdit.setOnFocusChangeListener(focusListener);
		confirmPasswordEdit.setOnFocusChangeListener(focusListener);
	}

	/**
	 * 方法描述：新密码提交按钮的点击处理
	 * 
	 * @param source
	 *            事件来源
	 */
	public void onNewPasswordClick(View source) {
		// Checks run in order and stop at the first failure: empty, length outside 6 to 16,
		// invalid characters, failing isValidPassword, then a mismatch with the confirmation. For
		// example, abc12 has 5 characters and fails the length check, which shows the same message
		// as the two character checks.
		String newPassword = newPasswordEdit.getText().toString();
		if (newPassword.length() == 0) {
			newPasswordEdit.requestFocus();
			ToastUtil.showToast(this, getString(R.string.validate_pwd1));
			return;
		} else if (newPassword.length() < 6
				|| newPassword.length() > 16) {
			ToastUtil.showToast(this, getString(2131034204));
			return;
		} else if (CommonUtils.containsInvalidChars(newPassword)) {
			ToastUtil.showToast(this, getString(2131034204));
			return;
		} else if (!CommonUtils.isValidPassword(newPassword)) {
			ToastUtil.showToast(this, getString(2131034204));
			return;
		} else {
			String confirmPassword = confirmPasswordEdit.getText().toString();
			// The comparison is exact with no trimming, so a trailing space counts as a mismatch.
			if (!confirmPassword.equals(newPassword)) {
				confirmPasswordEdit.requestFocus();
				ToastUtil.showToast(this, getString(R.string.pass_confirm));
				return;
			}
		}
		// Only the phone number and the new password are passed to the task.
		new UserFindPasswordTask(this, phoneNum, newPassword).execute();
	}

}
