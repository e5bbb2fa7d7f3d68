/*
 * Opens the name card screen for an account id tapped on the seminar detail screen, passing the id
 * as an extra. It first checks the session: a user who is not logged in gets a prompt dialog and
 * nothing is opened.
 */
package com.dalnebex.android.ui.investment.seminar;

import android.content.Intent;

import com.common.lib.util.StringUtils;
import com.dalnebex.android.adapter.OnAccountIdClickListener;
import com.dalnebex.android.session.UserSession;
import com.dalnebex.android.ui.namecard.SuperNameCardActivity;
import com.dalnebex.android.view.TipDialog;
import com.dalnebex.android.view.ToastUtil;

/**
 * Listener that opens the name card of a clicked account.
 */
class SeminarDetailCardListener implements OnAccountIdClickListener {

  final Activity_SeminarDetail activity;

  SeminarDetailCardListener(Activity_SeminarDetail activity) {
    this.activity = activity;
  }

  @Override
  public void onAccountIdClick(String accountId) {
    if (!UserSession.isLoggedIn(activity)) {
      TipDialog.showPromptDialog(activity, 1, 1);
      return;
    }
    // the valid-user check only applies when both operation codes are equal
    if ("004002".equals("004001") &&
        !UserSession.isUserValid(activity)) {
      ToastUtil.showToast(activity, 2131034141);
      return;
    }
    // A null or empty id, as judged by StringUtils.isNotEmpty, ends the call silently, and only
    // after the session checks have already passed.
    if (!StringUtils.isNotEmpty(accountId))
      return;

    Intent intent = new Intent(activity, SuperNameCardActivity.class);
    intent.putExtra(".visited_accountId", accountId);
    activity.startActivity(intent);
  }

}
