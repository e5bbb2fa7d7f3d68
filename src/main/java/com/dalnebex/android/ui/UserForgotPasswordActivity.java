/*
 * Forgot-password screen where the user picks an area code, enters a phone number and asks for a
 * verification code. onCreate inflates the layout, connects the area-code row and the next button
 * to helper listeners, and fills in the phone_number extra if one was passed. onResendClick
 * validates the number before starting UserForgotPasswordCaptchaTask. startCountdown disables the
 * code button and runs a 60-second timer. onActivityResult applies a chosen area code, or for any
 * other request passes the OK result and its data back to the caller and closes.
 */
package com.dalnebex.android.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalnebex.android.R;
import com.dalnebex.android.bean.BeanAreaCode;
import com.dalnebex.android.utils.CommonUtils;
import com.dalnebex.android.view.ToastUtil;

/**
 * 忘记密码
 * <p>
 * 用户输入手机号，60s后可以再获取一次验证码
 */
public class UserForgotPasswordActivity extends BaseTitleActivity {

    /**
     * Package-private, so the helper listener, timer and task classes in this package can reach
     * it.
     */
    EditText phoneInput;

    Button countdownButton;

    EditText codeInput;

    private BeanAreaCode areaCode;
    /**
     * Together with the label and value below, these defaults stand until Activity_ChooseAreaCode
     * returns another code.
     */
    int areaCodeId = 1;
    private String areaCodeLabel = "中国大陆(+86)";
    String areaCodeValue = "+86";
    private Button sendButton;
    private TextView areaCodeText;
    private RelativeLayout areaCodeLayout;

    private void initViews() {
        // 获取电话号码的输入框
        phoneInput = (EditText) findViewById(R.id.phoneInput);

        // 下一步的按钮
        sendButton = (Button) findViewById(R.id.nextButton);

        // 验证码的输入框
        codeInput = (EditText) findViewById(R.id.codeInput);

        // 获取验证码的按钮
        countdownButton = (Button) findViewById(R.id.countdownButton);

        areaCodeLayout = (RelativeLayout) findViewById(R.id.areaCodeLayout);
        areaCodeText = (TextView) findViewById(R.id.areaCodeText);
        areaCodeText.setText(areaCodeLabel);
        areaCodeLayout.setOnClickListener(new UserForgotPasswordAreaCodeClickListener(this));

        sendButton.setOnClickListener(new UserForgotPasswordSubmitClickListener(this));
    }

    /**
     * 开始倒计时
     */
    final void startCountdown() {
        // Disabled before the timer starts so that the button cannot be pressed during the
        // countdown.
        countdownButton.setEnabled(false);
        // 60000 ms total in 1000 ms steps, which gives 60 ticks.
        new UserForgotPasswordCountDownTimer(this, 60000, 1000).start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored.
        if (resultCode == RESULT_OK) {
            if (requestCode == Activity_ChooseAreaCode.REQUEST_CODE_AREA) {
                areaCode = (BeanAreaCode) data.getSerializableExtra("beanAreaCode");
                areaCodeId = areaCode.getId();
                areaCodeValue = areaCode.getCode();
                // Example: name X with code +44 gives the label "X(+44)".
                areaCodeLabel = areaCode.getName() + "(" + areaCode.getCode() + ")";
                areaCodeText.setText(areaCodeLabel);
            } else {
                // Any other OK result is passed to the caller with its data intact, and this
                // screen closes.
                setResult(RESULT_OK, data);
                finish();
            }
        }
    }

    /*
     * (non-Javadoc)
     * @see com.dalnebex.android.ui.BaseTitleActivity#onCreate(android.os.Bundle)
     */
    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setContentView(R.layout.activity_forgot_password);
        setTitle(R.string.activity_forgot_password_title);
        String phoneNumber = getIntent().getStringExtra("phone_number");
        // Must run after setContentView so that findViewById finds the views, and before setText
        // so that phoneInput is set.
        initViews();
        if (phoneNumber != null) {
            phoneInput.setText(phoneNumber);
        }
    }

    /**
     * 再发送验证码
     *
     * @param view View
     */
    public void onResendClick(View view) {
        String phoneNumber = phoneInput.getText().toString();
        // Checks run in order: an empty number, then the format test in CommonUtils.isPhoneNumber;
        // each failure shows its own toast and sends nothing.
        if (phoneNumber.length() == 0) {
            ToastUtil.showToast(this, getString(R.string.activity_forgot_password_no_phone_hint)); // 提示
        } else if (!CommonUtils.isPhoneNumber(phoneNumber)) {
            ToastUtil.showToast(this, getString(R.string.activity_forgot_password_fail_phone_hint)); // 提示
        } else if (phoneNumber != null) {
            UserForgotPasswordCaptchaTask forgotPasswordTask = new UserForgotPasswordCaptchaTask(this, phoneNumber);
            forgotPasswordTask.execute();
        }
    }
}
