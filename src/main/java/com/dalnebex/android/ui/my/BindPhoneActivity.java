/*
 * Shows the session user's bound phone number in an edit box. Only when a number exists does the
 * confirm button get a listener that opens the change-phone step. onCreate also publishes the
 * created screen through a static field that getInstance returns.
 */
package com.dalnebex.android.ui.my;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import com.common.lib.util.StringUtils;
import com.dalnebex.android.R;
import com.dalnebex.android.bean.BaseUserInfo;
import com.dalnebex.android.bean.MyInfo;
import com.dalnebex.android.session.UserSession;
import com.dalnebex.android.ui.BaseTitleActivity;

/**
 * Activity to bind mobile phone number.
 */
public class BindPhoneActivity extends BaseTitleActivity {

  private EditText phoneEdit;
  private Button confirmButton;

  /**
   * Set at the end of onCreate and never cleared here, so it refers to the most recently created
   * screen, or is null before the first one.
   */
  private static BindPhoneActivity instance;
  public static BindPhoneActivity getInstance() {
    return instance;
  }

  private void loadPhoneNumber() {
    MyInfo info = UserSession.getMyInfo(this);
    BaseUserInfo bases = info.getBaseUserInfo();
    // With no number, the button is left without a click listener and does nothing when tapped.
    if(bases != null && StringUtils.isNotEmpty(bases.getPhoneNumber())){
      phoneEdit.setText(bases.getPhoneNumber());
      confirmButton.setOnClickListener(new OpenChangePhoneListener(this));
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(2130903069);
    setTitle(2131035060);
    phoneEdit = (EditText)findViewById(R.id.bindphone_phone_edittext);
    confirmButton = (Button)findViewById(R.id.bindphone_phone_confirm_button);
    loadPhoneNumber();
    instance = this;
  }

}
