/*
 * Last step of pro user registration: the user sets and confirms a password, may add a referrer,
 * and can open the terms linked from the agreement text. The phone number and the three picture
 * paths arrive as intent extras and go unchanged to RegisterUserTask once onRegisterClick's checks
 * pass. The title back button and onBackPressed both show the submit-step exit confirmation.
 */
package com.dalnebex.android.ui.proreg;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dalnebex.android.R;
import com.dalnebex.android.ui.BaseTitleActivity;
import com.dalnebex.android.utils.CommonUtils;
import com.dalnebex.android.view.ConfirmDialog;
import com.dalnebex.android.view.URLSpanCustom;
import com.dalnebex.android.view.ToastUtil;

/**
 * 专业用户注册。
 */
public class ProUserRegisterSubmitActivity extends BaseTitleActivity {

	private EditText passwordEdit;
	private EditText confirmPasswordEdit;
	private EditText referrerEdit;
	private TextView agreementText;
	private Button submitButton;

	/**
	 * Created in onCreate before initViews, which attaches it to all three fields; reversing that
	 * order would attach null.
	 */
	private View.OnFocusChangeListener focusListener;

	private String phoneNo;
	private String img1Path;
	private String img2Path;
	private String img3Path;

	String countryCode;
	String areaText;
	int registerFrom;

	private void showExitDialog() {
		ConfirmDialog.showExitDialog(this, R.string.dialog_exit_register_pro_submit);
	}

	private void initViews() {
		passwordEdit = (EditText) findViewById(R.id.pro_register_password);
		confirmPasswordEdit = (EditText) findViewById(R.id.pro_register_password2);
		referrerEdit = (EditText) findViewById(R.id.pro_register_referrer);

		passwordEdit.setOnFocusChangeListener(focusListener);
		confirmPasswordEdit.setOnFocusChangeListener(focusListener);
		referrerEdit.setOnFocusChangeListener(focusListener);

		agreementText = (TextView) findViewById(R.id.pro_register_agree);
		// The link targets the bundled aboutus.html asset and covers the whole terms text, which
		// is appended after the agreement text already in the layout. LinkMovementMethod is needed
		// for the span to react to taps.
		URLSpanCustom span = new URLSpanCustom("file:///android_asset/aboutus.html", getString(R.string.url_service_term_title));
		SpannableString spannableString = new SpannableString(getString(R.string.url_service_term_text));
		spannableString.setSpan(span, 0, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.col_r_desc3)), 0, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		agreementText.append(spannableString);
		agreementText.setMovementMethod(LinkMovementMethod.getInstance());

		submitButton = (Button) findViewById(R.id.pro_register_submit);
	}

	@Override
	public void onBackClick(View clickView) {
		showExitDialog();
	}

	@Override
	public void onBackPressed() {
		showExitDialog();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pro_register_submit);
		setTitle(R.string.pro_user_register_submit);

		// Missing extras give null values, which are passed to RegisterUserTask as they are.
		phoneNo = this.getIntent().getStringExtra(".phone_num");
		img1Path = this.getIntent().getStringExtra(".pro_reg_img1");
		img2Path = this.getIntent().getStringExtra(".pro_reg_img2");
		img3Path = this.getIntent().getStringExtra(".pro_reg_img3");
		countryCode = this.getIntent().getStringExtra("userCountryCode");
		areaText = this.getIntent().getStringExtra("userAreaTv");

		focusListener = new ClearErrorFocusListener(this);

		initViews();
		registerFrom = getIntent().getIntExtra("registerFrom", 0);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Checks stop at the first failure: empty password, a length outside 6 to 16 inclusive,
	 * characters flagged by CommonUtils.containsInvalidChars, then CommonUtils.isValidPassword.
	 * For example, a 5- or 17-character password shows password_invalid. Only the empty-field
	 * errors and a mismatch move focus.
	 */
	public void onRegisterClick(View clickView) {
		String password = passwordEdit.getText().toString();
		if (password.length() == 0) {
			passwordEdit.requestFocus();
			ToastUtil.showToast(this, getString(R.string.password_enter));
			return;
		} else if (password.length() < 6 || password.length() > 16) {
			ToastUtil.showToast(this, getString(R.string.password_invalid));
			return;
		} else if (CommonUtils.containsInvalidChars(password)) {
			ToastUtil.showToast(this, getString(R.string.password_invalid));
			return;
		} else if (!CommonUtils.isValidPassword(password)) {
			ToastUtil.showToast(this, getString(R.string.password_invalid));
			return;
		}
		String confirmPwd = confirmPasswordEdit.getText().toString();
		if (confirmPwd.length() == 0) {
			confirmPasswordEdit.requestFocus();
			ToastUtil.showToast(this, getString(R.string.confirm_password_enter));
			return;
		} else if (!confirmPwd.equals(password)) {
			confirmPasswordEdit.requestFocus();
			ToastUtil.showToast(this, getString(R.string.password_not_match));
			return;
		}
		// The referrer is not checked and may be empty.
		String referrer = referrerEdit.getText().toString();
		new RegisterUserTask(this, phoneNo, img1Path, img2Path, img3Path, password, referrer).execute();
	}

}
