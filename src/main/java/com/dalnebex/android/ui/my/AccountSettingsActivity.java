/*
 * Shows the logged-in user's phone, account id, email and Weibo link state, and keeps ShareSDK
 * running for the screen's lifetime. onCreate binds the views, starts the SDK and fetches the
 * Weibo platform that refreshAccountInfo reads. The values are redrawn on every onResume and after
 * a successful return for request code 108. Clicks on the four setting rows all go to one shared
 * listener.
 */
package com.dalnebex.android.ui.my;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;

import com.common.lib.util.StringUtils;
import com.dalnebex.android.R;
import com.dalnebex.android.bean.BaseUserInfo;
import com.dalnebex.android.session.UserSession;
import com.dalnebex.android.ui.BaseTitleActivity;

/**
 * Activity showing the account settings of the logged-in user.
 */
public class AccountSettingsActivity extends BaseTitleActivity {

  final String logTag = getClass().getSimpleName();

  /**
   * onActivityResult tests the literal 108 rather than this field, so both must be changed
   * together.
   */
  private final int requestCode = 108;
  private LinearLayout phoneLayout;
  private LinearLayout emailLayout;
  private LinearLayout passwordLayout;
  private LinearLayout weiboLayout;

  private TextView phoneText;
  private TextView accountIdText;
  private TextView emailText;
  private TextView passwordText;
  TextView weiboText;

  Platform platform;
  Handler handler;

  /**
   * Both listeners receive this activity when the activity object is built, before onCreate has
   * bound any views.
   */
  PlatformActionListener authListener = new ShareActionListener(this);
  View.OnClickListener clickListener = new AccountSettingsClickListener(this);

  private void bindViews(){
    phoneLayout = (LinearLayout)findViewById(R.id.accountsettings_list_phone);
    emailLayout = (LinearLayout)findViewById(R.id.accountsettings_list_email);
    passwordLayout = (LinearLayout)findViewById(R.id.accountsettings_list_password);
    weiboLayout = (LinearLayout)findViewById(R.id.accountsettings_list_weibo);

    phoneText = (TextView)findViewById(R.id.accountsettings_list_phone_value);
    accountIdText = (TextView)findViewById(R.id.accountsettings_list_account_value);
    emailText = (TextView)findViewById(R.id.accountsettings_list_email_value);
    passwordText = (TextView)findViewById(R.id.accountsettings_list_password_value);
    weiboText = (TextView)findViewById(R.id.accountsettings_list_weibo_value);
  }

  /**
   * Reads the session user twice and skips the texts and row listeners if either the info or its
   * base user info is null. The Weibo label is set in every case, which needs platform to have
   * been fetched in onCreate first.
   */
  private void refreshAccountInfo(){
    if(UserSession.getMyInfo(this) != null){
      BaseUserInfo user = UserSession.getMyInfo(this).getBaseUserInfo();
      if(user != null){
        phoneText.setText(user.getPhoneNumber());
        accountIdText.setText(user.getAccountId());
        // An empty or missing email shows a placeholder string in a second colour instead of the
        // address.
        if (StringUtils.isNotEmpty(user.getEmailAddr())) {
          emailText.setText(user.getEmailAddr());
          emailText.setTextColor(getResources().getColor(2131361810));
        } else {
          emailText.setText(2131035055);
          emailText.setTextColor(getResources().getColor(2131361827));
        }
        
        // Row listeners are attached only once a user has been found, so with no session user the
        // rows ignore taps.
        phoneLayout.setOnClickListener(clickListener);
        emailLayout.setOnClickListener(clickListener);
        passwordLayout.setOnClickListener(clickListener);
        weiboLayout.setOnClickListener(clickListener);

      }
    }

    if (platform.isValid())
      weiboText.setText(2131035058);
    else
      weiboText.setText(2131035059);
  }

  private void initHandler() {
    handler = new AuthResultHandler(this);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode == 108 && resultCode == Activity.RESULT_OK)
      refreshAccountInfo();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(2130903041);
    setTitle(2131035038);
    bindViews();
    // The SDK is started before getPlatform asks it for the Weibo platform, and it is stopped
    // again in onDestroy.
    ShareSDK.initSDK(this);
    initHandler();
    platform = ShareSDK.getPlatform(this, SinaWeibo.NAME);
    platform.SSOSetting(true);
  }

  @Override
  protected void onDestroy() {
    // The SDK is stopped before the base class teardown runs.
    ShareSDK.stopSDK(this);
    super.onDestroy();
  }

  @Override
  protected void onResume() {
    super.onResume();
    refreshAccountInfo();
  }

}
