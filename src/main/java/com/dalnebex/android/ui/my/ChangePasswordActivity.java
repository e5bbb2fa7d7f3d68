/*
 * Collects the old password, a new one and its confirmation, and starts ChangePasswordTask once
 * all three pass local checks. Three text watchers are attached to the boxes, and
 * updateSubmitButton enables the button only when all three filled flags are true. Clicks go to a
 * listener that is handed this activity.
 */
package com.dalnebex.android.ui.my;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import com.common.lib.util.StringUtils;
import com.dalnebex.android.R;
import com.dalnebex.android.ui.BaseTitleActivity;
import com.dalnebex.android.utils.CommonUtils;
import com.dalnebex.android.view.ToastUtil;

/**
 * Activity to change password.
 */
public class ChangePasswordActivity extends BaseTitleActivity {

  final String logTag = getClass().getSimpleName();

  private EditText oldPasswordEdit;
  private EditText newPasswordEdit;
  private EditText confirmPasswordEdit;
  private Button submitButton;

  /**
   * Read from the boxes by submitPasswordChange as the checks run; they keep their values when a
   * later check fails.
   */
  String oldPassword;
  String newPassword;
  private String confirmPassword;

  /**
   * All false at the start, so the updateSubmitButton call at the end of initViews leaves the
   * button disabled.
   */
  boolean oldFilled = false;
  boolean newFilled = false;
  boolean confirmFilled = false;

  private void initViews() {
    oldPasswordEdit = (EditText) findViewById(R.id.change_password_edittext_old);
    newPasswordEdit = (EditText) findViewById(R.id.change_password_edittext_new);
    confirmPasswordEdit = (EditText) findViewById(R.id.change_password_edittext_confirm);
    submitButton = (Button) findViewById(R.id.change_password_button);

    oldPasswordEdit.addTextChangedListener(new OldPasswordWatcher(this));
    newPasswordEdit.addTextChangedListener(new NewPasswordWatcher(this));
    confirmPasswordEdit.addTextChangedListener(new ConfirmPasswordWatcher(this));
    submitButton.setOnClickListener(new ChangePasswordClickListener(this));

    updateSubmitButton();
  }

  final void updateSubmitButton() {
    if (oldFilled && newFilled && confirmFilled)
      submitButton.setEnabled(true);
    else
      submitButton.setEnabled(false);
  }

  /**
   * The checks run in this order and stop at the first failure: empty old password, empty new
   * password, length, characters, password rule, empty confirmation, mismatch. For example, a
   * 5-character new password gets the toast from the length check, and the confirmation box is
   * never read.
   */
  final void submitPasswordChange() {
    oldPassword = oldPasswordEdit.getText().toString();
    if (StringUtils.isEmpty(oldPassword)) {
      oldPasswordEdit.requestFocus();
      oldPasswordEdit.setError(getString(2131034293,
          getString(2131034380)));
      return;
    }

    newPassword = newPasswordEdit.getText().toString();
    if (StringUtils.isEmpty(newPassword)) {
      newPasswordEdit.requestFocus();
      newPasswordEdit.setError(getString(2131034293,
          getString(2131034380)));
      return;
    }

    // Accepted lengths are 6 to 16 inclusive. The length, character and password-rule checks all
    // show the same toast text.
    if (newPassword.length() < 6 || newPassword.length() > 16) {
      ToastUtil.showToast(this, getString(2131034204));
      return;
    }
    if (CommonUtils.containsInvalidChars(newPassword))
      ToastUtil.showToast(this, getString(2131034204));
    else if (!CommonUtils.isValidPassword(newPassword))
      ToastUtil.showToast(this, getString(2131034204));
    else {
      confirmPassword = confirmPasswordEdit.getText().toString();
      if (confirmPassword.length() == 0) {
        ToastUtil.showToast(this, getString(2131034140));
        confirmPasswordEdit.requestFocus();
      } else if (!confirmPassword.equals(newPassword)) {
        ToastUtil.showToast(this, getString(2131034205));
        confirmPasswordEdit.requestFocus();
      } else
        new ChangePasswordTask(this).execute();
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(2130903081);
    setTitle(2131034407);
    initViews();
  }

}
