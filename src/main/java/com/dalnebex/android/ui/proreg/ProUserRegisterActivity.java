/*
 * First step of pro user registration: the user enters a phone number and a captcha, may pick a
 * region, and can ask for a new captcha. onNextClick and onResendClick check the phone number,
 * then start RegisterTask or ResendCaptchaTask, which read the region from areaCodeValue and
 * report back here. RegisterTask opens the picture step with request code 1; when that step
 * returns RESULT_OK, this screen also finishes with RESULT_OK. The title back button,
 * onBackPressed and the back key all show the exit confirmation dialog.
 */
package com.dalnebex.android.ui.proreg;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalnebex.android.R;
import com.dalnebex.android.bean.BeanAreaCode;
import com.dalnebex.android.ui.Activity_ChooseAreaCode;
import com.dalnebex.android.ui.BaseTitleActivity;
import com.dalnebex.android.utils.CommonUtils;
import com.dalnebex.android.view.ConfirmDialog;
import com.dalnebex.android.view.ToastUtil;

/**
 * 专业用户注册。
 */
public class ProUserRegisterActivity extends BaseTitleActivity {

	private EditText phoneEdit;
	private EditText codeEdit;
	private Button nextButton;
	Button resendButton;
	private TextView hintText;
	private RelativeLayout areaLayout;
	private TextView areaText;

	/**
	 * Default region is mainland China with code +86. onActivityResult replaces the id, label and
	 * code together when a region is chosen.
	 */
	int areaCodeId = 1;
	String areaLabel = "中国大陆(+86)";
	String areaCodeValue = "+86";

	private BeanAreaCode areaCode;

	/**
	 * Taken from the registerFrom extra, 0 when absent; RegisterTask forwards it to the picture
	 * step.
	 */
	int registerFrom;

	private void initViews() {
		phoneEdit = (EditText) findViewById(R.id.pro_register_phone_num);
		nextButton = (Button) findViewById(R.id.pro_register_next);
		codeEdit = (EditText) findViewById(R.id.pro_register_captcha);
		resendButton = (Button) findViewById(R.id.pro_register_captcha_resend);
		areaLayout = (RelativeLayout) findViewById(R.id.area_layout);
		areaText = (TextView) findViewById(R.id.area_tv);
		areaText.setText(areaLabel);
		areaLayout.setOnClickListener(new ChooseAreaClickListener(this));
		hintText = (TextView) findViewById(R.id.pro_register_captcha_hint);
		// The spans use fixed character offsets 10–15 and 16–22 of the hint text, so the hint
		// string must be at least 22 characters long or setSpan throws. Changing the text means
		// rechecking these offsets.
		SpannableStringBuilder style = new SpannableStringBuilder(hintText.getText().toString());
		ForegroundColorSpan span1 = new ForegroundColorSpan(getResources().getColor(R.color.col_r_desc));
		ForegroundColorSpan span2 = new ForegroundColorSpan(getResources().getColor(R.color.col_r_desc));
		style.setSpan(new StyleSpan(android.graphics.Typeface.ITALIC), 10, 15, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		style.setSpan(new StyleSpan(android.graphics.Typeface.NORMAL), 16, 22, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		style.setSpan(span1, 10, 15, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		style.setSpan(span2, 16, 22, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
		hintText.setText(style);
		registerFrom = getIntent().getIntExtra("registerFrom", 0);
	}

	void startResendCountdown() {
		resendButton.setEnabled(false);
		// Three minutes is 180000 ms with a tick every 1000 ms, so the label counts down from
		// about 180 seconds. The button stays disabled until ResendCountdownTimer.onFinish enables
		// it.
		CountDownTimer timer = new ResendCountdownTimer(this, 3 * 60 * 1000, 1 * 1000);
		timer.start();
	}

	private void showExitDialog() {
		ConfirmDialog.showExitDialog(this, R.string.dialog_exit_register_pro);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only successful results are handled. Request code 1 is the one RegisterTask uses to open
		// ProUserRegisterPicActivity, so a finished picture step also finishes this screen.
		if (resultCode == RESULT_OK) {
			try {
				if (requestCode == Activity_ChooseAreaCode.REQUEST_CODE_AREA) {
					// If data is null or the extra is missing or of another type, the empty catch
					// swallows the exception and the previous region values stay in place.
					areaCode = (BeanAreaCode) data.getSerializableExtra("beanAreaCode");
					areaCodeId = areaCode.getId();
					areaCodeValue = areaCode.getCode();
					areaLabel = areaCode.getName() + "(" + areaCode.getCode() + ")";
					areaText.setText(areaLabel);
				} else if (requestCode == 1) {
					ProUserRegisterActivity.this.setResult(RESULT_OK);
					finish();
				}
			} catch (Exception e) {
			}

		}
		super.onActivityResult(requestCode, resultCode, data);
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
		setContentView(R.layout.activity_pro_register);

		setTitle(R.string.pro_user_register);

		initViews();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			showExitDialog();
		}
		return false;
	}

	/**
	 * Checks stop at the first failure: empty phone, then a phone rejected by
	 * CommonUtils.isPhoneNumber, then an empty captcha, which also moves focus to the captcha
	 * field. Only when all pass does RegisterTask verify the captcha with the server.
	 */
	public void onNextClick(View clickView) {
		String phone = phoneEdit.getText().toString();
		if (phone.length() == 0) {
			ToastUtil.showToast(this, getString(R.string.enter_phone));
			return;
		} else if (!CommonUtils.isPhoneNumber(phone)) {
			ToastUtil.showToast(this, getString(R.string.phone_invalid));
			return;
		}
		String captcha = codeEdit.getText().toString();
		if (captcha.length() == 0) {
			codeEdit.requestFocus();
			ToastUtil.showToast(this, getString(R.string.enter_captcha));
			return;
		}
		new RegisterTask(this, phone, captcha).execute();
	}

	/**
	 * Uses the same two phone checks as onNextClick. The countdown starts only after a successful
	 * server response, inside ResendCaptchaTask.
	 */
	public void onResendClick(View clickView) {
		String phone = phoneEdit.getText().toString();
		if (phone.length() == 0) {
			ToastUtil.showToast(this, getString(R.string.enter_phone));
			return;
		} else if (!CommonUtils.isPhoneNumber(phone)) {
			ToastUtil.showToast(this, getString(R.string.phone_invalid));
			return;
		}
		if (phone != null) {
			new ResendCaptchaTask(this, phone).execute();
		}
	}

}
