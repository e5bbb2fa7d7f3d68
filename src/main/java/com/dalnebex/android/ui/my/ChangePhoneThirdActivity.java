/*
 * Third step of changing the phone number: the user types the code sent to the new number and
 * confirms it with the title bar's right button. initViews reads the phone number and the country
 * code from the Intent extras "phone" and "userCountryCode". It puts the phone number into the
 * hint, attaches the code watcher and the resend and confirm listeners, and starts the resend
 * countdown. startCountdown is package-visible, so it can run again later to disable resend and
 * start a new timer.
 */
package com.dalnebex.android.ui.my;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dalnebex.android.R;
import com.dalnebex.android.ui.BaseTitleActivity;

/**
 * 重新设置手机号码第三步窗口
 */
public class ChangePhoneThirdActivity extends BaseTitleActivity
{
    final String tag = getClass().getSimpleName();

    /** 提示文本 */
    private TextView hintText;

    /** 验证码输入框 */ 
    EditText codeInput;

    /** 重新获取验证码 */
    Button resendButton;

    /** Hidden while a request runs. */
    View loadingView;

    /** 手机号码 */
    String phone;

    /** 验证码 */
    String verifyCode;

    /** 用户所在国家码 */
    String userCountryCode;

    /**
     * 初始化视图
     */
    private void initViews()
    {
        // 提示文本
        hintText = (TextView) findViewById(R.id.phone_third_hint);

        // 验证码输入框
        codeInput = (EditText) findViewById(R.id.phone_third_code_input);

        // 重新获取验证码
        resendButton = (Button) findViewById(R.id.phone_third_resend);

        // 绑定完成按钮
        rightButton.setText(getString(2131034309));
        rightButton.setVisibility(View.VISIBLE);
        // The confirm button is visible but starts disabled, and it also acts as the loading view.
        rightButton.setEnabled(false);
        loadingView = rightButton;

        // 绑定输入验证码监听器
        codeInput.addTextChangedListener(new CodeInputWatcher(this));

        // 显示提示文本
        phone = getIntent().getStringExtra("phone");
        userCountryCode = getIntent().getStringExtra("userCountryCode");
        hintText.setText(String.format(getString(2131035069), phone));

        // 重发验证码按钮监听器
        resendButton.setOnClickListener(new ResendCaptchaClickListener(this));

        // 设置完成按钮监听器
        rightButton.setOnClickListener(new ConfirmPhoneClickListener(this)); 

        // 启动倒计时
        startCountdown();
    }

    /**
     * 开始倒计时
     */
    final void startCountdown()
    {
        // 禁用重发按钮
        resendButton.setEnabled(false);
        // The timer runs for 60000 ms and ticks every 1000 ms, which is 60 ticks. Resend is
        // disabled before the timer starts, so it cannot be pressed before the first tick.
        new CaptchaCountDownTimer(this, 60000L, 1000L).start();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(2130903084);

        // 设置标题
        setTitle(2131035068);
        
        // 初始化视图
        initViews();
    }
}
