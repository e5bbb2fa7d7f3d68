/*
 * Runs the same session checks as the click handler whenever the detail screen's input box gains
 * focus, and shows the register prompt to a user who is not logged in.
 */
package com.dalnebex.android.ui.investment.seminar;

import android.view.View;

import com.dalnebex.android.session.UserSession;
import com.dalnebex.android.view.TipDialog;
import com.dalnebex.android.view.ToastUtil;

/**
 * Listener of focus changes on the input box.
 */
class SeminarDetailFocusListener implements View.OnFocusChangeListener {

  final Activity_SeminarDetail activity;

  SeminarDetailFocusListener(Activity_SeminarDetail activity) {
    this.activity = activity;
  }

  @Override
  public void onFocusChange(View v, boolean hasFocus) {
    // Only gaining focus triggers the checks; a focus loss returns at once.
    if (!hasFocus) {
      return;
    }
    if (!UserSession.isLoggedIn(activity)) {
      TipDialog.newBuilder(activity).
      showRegisterPrompt(1, 1).show();
    } else if ("004002".equals("004001") &&
        !UserSession.isUserValid(activity)) {
      activity.getSearchEdit().clearFocus();
      ToastUtil.showToast(activity, 2131034141);
    }
  }

}
