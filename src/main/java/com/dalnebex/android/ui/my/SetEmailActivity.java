/*
 * Edits the user's email address. The field is prefilled from the session's user info, and the
 * save button starts disabled, with EmailTextWatcher attached to the field. submitEmail trims the
 * input, rejects empty or malformed addresses, and otherwise starts SetEmailTask.
 */
package com.dalnebex.android.ui.my;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import com.common.lib.util.StringUtils;
import com.dalnebex.android.R;
import com.dalnebex.android.bean.BaseUserInfo;
import com.dalnebex.android.session.UserSession;
import com.dalnebex.android.ui.BaseTitleActivity;
import com.dalnebex.android.view.ToastUtil;

/**
 * Activity - 设置邮箱
 */
public class SetEmailActivity extends BaseTitleActivity {

	final String TAG9 = this.getClass().getSimpleName();

	private EditText emailEdit;
	Button saveButton;

	String email;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.setContentView(R.layout.activity_set_email);
		this.setTitle(R.string.title_set_email);

		this.bindViews();
		this.loadEmail();
	}

	private void bindViews() {
		this.emailEdit = (EditText) this.findViewById(R.id.setting_email_edit);
		this.saveButton = (Button) this.findViewById(R.id.setting_email_save_button);

		this.emailEdit.addTextChangedListener(new EmailTextWatcher(this));
		this.saveButton.setOnClickListener(new SetEmailClickListener(this));
	}

	private void loadEmail() {
		if (UserSession.getMyInfo(this) != null) {
			BaseUserInfo userInfo = UserSession.getMyInfo(this).getBaseUserInfo();
			if (StringUtils.isNotEmpty(userInfo.getEmailAddr())) {
				this.emailEdit.setText(userInfo.getEmailAddr());
			}
		}
		// Disabled after the prefill, so whatever the text watcher did in response to setText is
		// overridden and the button starts disabled.
		this.saveButton.setEnabled(false);
	}

	final void submitEmail() {
		email = this.emailEdit.getText().toString().trim();
		// An empty or blank entry puts the error on the field itself and stops; a non-empty but
		// invalid address only shows a toast.
		if (StringUtils.isEmpty(email)) {
			this.emailEdit.requestFocus();
			this.emailEdit.setError(this.getString(R.string.set_email_empty_error));
			return;
		}
		// 验证邮箱格式的正确性
		if (StringUtils.isValidEmail(email)) {
			// 异步提交
			new SetEmailTask(this).execute();
		} else {
			ToastUtil.showToast(this, R.string.set_email_valid_error);
		}
	}

}
