/*
 * Opens the name-card screen for a tapped account id, but only when the user is logged in. A
 * visitor who is not logged in gets a prompt dialog instead, and nothing is launched.
 */
package com.dalnebex.android.ui.investment.products;

import android.content.Intent;

import com.common.lib.util.StringUtils;
import com.dalnebex.android.adapter.OnAccountIdClickListener;
import com.dalnebex.android.session.UserSession;
import com.dalnebex.android.ui.namecard.SuperNameCardActivity;
import com.dalnebex.android.view.TipDialog;

class AccountIdClickListener implements OnAccountIdClickListener {
    final Activity_ProductDetail activity;

    AccountIdClickListener(Activity_ProductDetail activity) {
        this.activity = activity;
    }

    @Override
    public void onAccountIdClick(String accountId) {
        // Login is checked first, so a logged-out user sees the prompt even when the id is empty.
        if (!UserSession.isLoggedIn(activity)) {
            TipDialog.showPromptDialog(activity, 1, 1);
        } else if (StringUtils.isNotEmpty(accountId)) {
            Intent intent = new Intent(activity, SuperNameCardActivity.class);
            intent.putExtra(".visited_accountId", accountId);
            activity.startActivity(intent);
        }
    }
}
