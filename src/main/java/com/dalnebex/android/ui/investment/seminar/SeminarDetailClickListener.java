/*
 * Handles a click on the detail screen's input box by checking the session. A user who is not
 * logged in is shown the register prompt built by TipDialog, and the click itself changes no text.
 */
package com.dalnebex.android.ui.investment.seminar;

import android.view.View;

import com.dalnebex.android.session.UserSession;
import com.dalnebex.android.view.TipDialog;
import com.dalnebex.android.view.ToastUtil;

/**
 * Listener for clicks on the input box.
 */
class SeminarDetailClickListener implements View.OnClickListener {

  final Activity_SeminarDetail activity;

  SeminarDetailClickListener(Activity_SeminarDetail activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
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
