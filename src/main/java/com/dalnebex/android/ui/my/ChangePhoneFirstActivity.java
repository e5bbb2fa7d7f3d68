/*
 * First step of changing the phone number. The title bar's right button starts disabled, a watcher
 * is put on the phone box, and clicks on the button go to PhoneFirstClickListener.
 */
package com.dalnebex.android.ui.my;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.dalnebex.android.R;
import com.dalnebex.android.ui.BaseTitleActivity;

/**
 * The first step of mobile phone change.
 */
public class ChangePhoneFirstActivity extends BaseTitleActivity {

  EditText phoneEdit;
  /** Hidden while a request runs. */
  View loadingView;
  String phoneNumber;

  final String logTag = getClass().getSimpleName();

  /**
   * Set at the end of onCreate and returned by the public getInstance, so it refers to the most
   * recently created screen.
   */
  private static ChangePhoneFirstActivity instance;
  public static ChangePhoneFirstActivity getInstance() {
    return instance;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(2130903082);
    setTitle(2131035066);
    phoneEdit = (EditText)findViewById(R.id.changephone_first_phone_edit);
    rightButton.setText(getString(2131034309));
    rightButton.setVisibility(View.VISIBLE);
    rightButton.setEnabled(false);
    // loadingView is the same object as rightButton.
    loadingView = rightButton;
    phoneEdit.addTextChangedListener(new PhoneNumberWatcher(this));
    rightButton.setOnClickListener(new PhoneFirstClickListener(this));
    instance = this;
  }

}
