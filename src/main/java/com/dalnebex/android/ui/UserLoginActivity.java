/*
 * Login screen with two layouts that replace each other: phone login (area code, number, password)
 * and account login (account name, password). onCreate loads the locally stored user and opens the
 * layout that user logged in with, or the phone layout when there is no stored user. Each show
 * method inflates its layout, binds its views and attaches helper listeners. The matching submit
 * method validates the input, hides the keyboard and starts UserLoginTask. accountMode records
 * which layout is active. onActivityResult closes the screen after request 0 and applies a chosen
 * area code.
 */
package com.dalnebex.android.ui;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.common.lib.util.PreferenceUtils;
import com.dalnebex.android.R;
import com.dalnebex.android.bean.BeanAreaCode;
import com.dalnebex.android.bean.UserLocal;
import com.dalnebex.android.chat.DatabaseHelperHolder;
import com.dalnebex.android.chat.DbOperator;
import com.dalnebex.android.session.UserSession;
import com.dalnebex.android.view.ToastUtil;

/**
 * 用户登录
 * <p>
 * 1. 用户可以用电话号码登录，需要输入手机号与密码 2. 用户也可以点击切换到使用帐号登录
 */
public class UserLoginActivity extends BaseTitleActivity implements TextView.OnEditorActionListener {
    private BeanAreaCode areaCode;
    private UserLocal userLocal;
    /**
     * Set to true by showAccountLogin and back to false by showPhoneLogin, so it always names the
     * layout last inflated.
     */
    boolean accountMode; // 登陆模式

    /**
     * Read from the loginFrom extra at the end of onCreate; it is 0 when the extra is absent.
     */
    int loginFrom;

    // 通知管理器
    NotificationManager notificationManager;

    private CheckBox rememberPhoneCheck;
    private RelativeLayout countryCodeLayout;
    private TextView countryCodeText;
    private EditText phoneInput;
    private EditText phonePasswordInput;
    private TextView forgotPasswordLink;
    private Button phoneLoginButton;
    private TextView phoneRegisterLink;

    private EditText accountInput;
    private EditText accountPasswordInput;
    /**
     * Holds the password from the most recent submit attempt in either layout, stored before its
     * length checks.
     */
    private String password;

    private CheckBox rememberAccountCheck;
    private TextView forgotPhoneLink;
    private Button loginButton;
    private TextView registerLink;

    // 输入焦点监听器
    private View.OnFocusChangeListener focusListener;

    // 帐号id
    private String accountId = "";

    /**
     * Together with the label and value below, this starts at the +86 default; showPhoneLogin
     * replaces the label and value from a stored phone user, and onActivityResult replaces all
     * three after a selection.
     */
    int areaCodeId = 1;
    String areaCodeLabel = "中国大陆(+86)";
    private String areaCodeValue = "+86";

    /**
     * 切换到使用帐号登录，显示帐号与密码输入框
     *
     */
    final void showAccountLogin() {
        // 更新登录方式标志
        accountMode = true;
        // 设置登录方式的布局
        setContentView(R.layout.activity_login_account);
        // 设置登录方式的标题
        setTitle(R.string.activity_login_title);
        backIcon.setImageResource(R.drawable.account_back_btn);
        // The views must be looked up again after every setContentView, because each call inflates
        // a new view tree.
        accountInput = (EditText) findViewById(R.id.accountInput);
        accountPasswordInput = (EditText) findViewById(R.id.accountPasswordInput);
        rememberAccountCheck = (CheckBox) findViewById(R.id.rememberAccountCheck);
        forgotPasswordLink = (TextView) findViewById(R.id.forgotPasswordLink);
        loginButton = (Button) findViewById(R.id.loginButton);// 登录
        registerLink = (TextView) findViewById(R.id.registerLink);
        // 设置输入焦点监听器
        accountInput.setOnFocusChangeListener(focusListener);
        accountPasswordInput.setOnFocusChangeListener(focusListener);
        // 自动填充账户用户名
        if (userLocal != null && userLocal.isAcountidFlag()) {
            accountInput.setText(userLocal.getAcountId());
        }
        // 设置忘记密码链接的监听器
        forgotPasswordLink.setOnClickListener(new UserLoginForgotClickListener(this));
        // 登录
        loginButton.setOnClickListener(new UserLoginButtonClickListener(this));
        // 注册帐号
        registerLink.setOnClickListener(new UserLoginSecondButtonClickListener(this));
        // 使用软键盘回车键登陆
        accountPasswordInput.setOnEditorActionListener(new UserLoginSubmitEditorActionListener(this));
    }

    /**
     * 用户名登录
     *
     */
    final void submitAccountLogin() {

        String accountName = accountInput.getText().toString();
        // Checks run in order: empty name, name shorter than 6, empty password, password shorter
        // than 6; the first failure focuses its field, shows a toast and returns. Example: "abc"
        // has length 3, so the name check fails before the password is read.
        if (accountName.length() == 0) {
            accountInput.requestFocus();
            // 提示
            ToastUtil.showToast(this, getString(R.string.activity_login_no_account_hint));
            return;
        }
        if (accountName.length() < 6) {
            accountInput.requestFocus();
            // 提示
            ToastUtil.showToast(this, getString(R.string.not_account_name_char));
            return;
        }
        password = accountPasswordInput.getText().toString();
        if (password.length() == 0) {
            accountPasswordInput.requestFocus();
            // 提示
            ToastUtil.showToast(this, getString(R.string.activity_login_no_password_hint));
            return;
        }
        // Example: "12345" has length 5, so the not-enough-characters toast shows and no task
        // starts.
        if (password.length() < 6) {
            accountPasswordInput.requestFocus();
            // 提示
            ToastUtil.showToast(this, getString(R.string.login_not_password_char)); // 密码不能少于6个字符
            return;
        }
        // 获取当前窗口
        View focusView = this.getWindow().peekDecorView();
        // 关闭输入法
        if (focusView != null) {
            ((InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(focusView.getWindowToken(), 0);
        }
        // The remember choice comes from the account layout's checkbox.
        boolean isRemeber = rememberAccountCheck.isChecked();

        // Account login passes empty strings for the phone number and area code; both call sites
        // use the order phone, area code, account, password, remember.
        UserLoginTask task = new UserLoginTask(this, "", "", accountName, password, isRemeber);
        task.execute();
    }

    /**
     * 切换到使用电话号码登录，显示电话号码与密码输入框
     */
    final void showPhoneLogin() {
        // Cleared before the layout is inflated, so other code sees phone mode at once.
        accountMode = false;
        setContentView(R.layout.activity_login);
        setTitle(R.string.activity_login_title);
        backIcon.setImageResource(R.drawable.account_back_btn);
        countryCodeLayout = (RelativeLayout) findViewById(R.id.countryCodeLayout);
        countryCodeText = (TextView) findViewById(R.id.countryCodeText);
        phoneInput = (EditText) findViewById(R.id.phoneInput);// 输入手机号
        phonePasswordInput = (EditText) findViewById(R.id.phonePasswordInput);// 输入密码
        rememberPhoneCheck = (CheckBox) findViewById(R.id.rememberPhoneCheck);// 记住密码
        forgotPhoneLink = (TextView) findViewById(R.id.forgotPhoneLink);// 忘记密码
        phoneLoginButton = (Button) findViewById(R.id.phoneLoginButton);// 登录
        phoneRegisterLink = (TextView) findViewById(R.id.phoneRegisterLink);// 注册
        // A stored user who logged in by phone has the number, area label and area code restored;
        // a stored account user keeps the defaults.
        if (userLocal != null && !userLocal.isAcountidFlag()) {
            phoneInput.setText(userLocal.getPhoneNo());
            areaCodeLabel = userLocal.getCountryCodeName();
            areaCodeValue = userLocal.getCountryCode();
        }
        // 手机区号
        countryCodeText.setText(areaCodeLabel);
        // 区号点击事件
        countryCodeLayout.setOnClickListener(new UserLoginAreaCodeClickListener(this));
        // 忘记密码
        forgotPhoneLink.setOnClickListener(new UserLoginForgotPasswordClickListener(this));
        // 登录
        phoneLoginButton.setOnClickListener(new UserLoginPhoneSubmitClickListener(this));
        // 注册
        phoneRegisterLink.setOnClickListener(new UserLoginPhoneRegisterClickListener(this));
        // 使用帐号登录
        findViewById(R.id.accountLoginLink).setOnClickListener(new UserLoginAccountSwitchClickListener(this));
        // 回车键登陆
        phonePasswordInput.setOnEditorActionListener(new UserLoginEditorActionListener(this));
    }

    /**
     * 手机登录
     *
     */
    final void submitPhoneLogin() {
        // 电话号码
        String phoneNumber = phoneInput.getText().toString();
        // The phone number gets the same length rules and hint strings as the account name: it
        // must not be empty and needs at least 6 characters.
        if (phoneNumber.length() == 0) {
            phoneInput.requestFocus();
            // 如果电话号码为空，显示提醒
            ToastUtil.showToast(this, getString(R.string.activity_login_no_account_hint));
            return;
        } else if (phoneNumber.length() < 6) {
            phoneInput.requestFocus();
            // 提示
            ToastUtil.showToast(this, getString(R.string.not_account_name_char));
            return;
        }
        // 密码
        password = phonePasswordInput.getText().toString();
        // Example: a password of "abc" fails here with the not-enough-characters toast, after the
        // phone checks have passed.
        if (password.length() == 0) {
            phonePasswordInput.requestFocus();
            // 如果密码为空，显示提醒
            ToastUtil.showToast(this, getString(R.string.activity_login_no_password_hint));
            return;
        } else if (password.length() < 6) {
            phonePasswordInput.requestFocus();
            // 提示
            ToastUtil.showToast(this, getString(R.string.login_not_password_char));
            return;
        }

        // 获取当前窗口
        View focusView = this.getWindow().peekDecorView();
        // 关闭输入法
        if (focusView != null) {
            ((InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(focusView.getWindowToken(), 0);
        }
        // The remember choice comes from the phone layout's checkbox.
        boolean isRemeber = rememberPhoneCheck.isChecked();
        // 填写信息正确登录请求
        UserLoginTask task = new UserLoginTask(this, phoneNumber, areaCodeValue, "", password, isRemeber);
        task.execute();
    }

    /*
     * (non-Javadoc)
     *
     * @see android.app.Activity#onActivityResult(int, int, android.content.Intent)
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK are ignored.
        if (resultCode == RESULT_OK) {
            if (requestCode == 0) {
                // After request 0 succeeds, OK is passed up with no data and the login screen
                // closes.
                setResult(RESULT_OK);
                finish();
            } else if (requestCode == 1) {
            } else if (requestCode == Activity_ChooseAreaCode.REQUEST_CODE_AREA) {
                // Example: name X with code +44 sets areaCodeValue to "+44" and the label to
                // "X(+44)".
                areaCode = (BeanAreaCode) data.getSerializableExtra("beanAreaCode");
                areaCodeId = areaCode.getId();
                areaCodeValue = areaCode.getCode();
                areaCodeLabel = areaCode.getName() + "(" + areaCode.getCode() + ")";
                countryCodeText.setText(areaCodeLabel);
            }
        }
    }

    /*
     * (non-Javadoc)
     *
     * @see com.dalnebex.android.ui.BaseTitleActivity#onCreate(android.os.Bundle)
     */
    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setContentView(null);
        setTitle(R.string.activity_login_title);
        // Must exist before showAccountLogin runs, because that method attaches it to both inputs.
        focusListener = new UserLoginFocusListener(this);

        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Resets is_conflict_log_out to false every time the screen is created.
        PreferenceUtils.setPreference(this, "is_conflict_log_out", false);
        // The stored user decides the starting layout and which fields the show methods fill in.
        userLocal = UserSession.loadLocalUser(this);
        if (userLocal != null) {
            // 登录方式
            if (userLocal.isAcountidFlag()) {
                // 用户名登陆页面
                showAccountLogin();
            } else {
                // 使用电话号码登录
                showPhoneLogin();
            }
        } else {
            showPhoneLogin();
        }
        loginFrom = getIntent().getIntExtra("loginFrom", 0);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Returning true marks every editor action delivered here as handled.
        return true;
    }

    /**
     * 登陆
     *
     * @param v
     */
    public void onLoginClick(View v) {

    }

    /**
     * 数据库访问
     */
    @SuppressWarnings("WeakerAccess")
    static DatabaseHelperHolder chatSession = null;

    /**
     * 获取草稿条数
     *
     * @return int
     */
    public int getDraftCount() {
        // Opens a DbOperator on the static chatSession holder with the flag false and returns
        // countPosts from it.
        final DbOperator dbh = DbOperator.open(chatSession, false);
        return dbh.countPosts();
    }
}
