/*
 * Handles a tap on a commenter's name. A user who is not logged in gets a prompt dialog and goes
 * no further. Otherwise the name card screen opens for the account id given at construction,
 * passed under the ".visited_accountId" extra.
 */
package com.dalnebex.android.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.dalnebex.android.R;
import com.dalnebex.android.session.UserSession;
import com.dalnebex.android.ui.namecard.SuperNameCardActivity;
import com.dalnebex.android.view.TipDialog;
import com.dalnebex.android.view.ToastUtil;

class ReplyNameCardClickListener implements View.OnClickListener {
    private final Context context;
    private final String accountId;
		
    public ReplyNameCardClickListener(Context context, String accountId) {
        this.context = context;
        this.accountId = accountId;
    }
    @Override
    public void onClick(View v) {
    	// The return keeps the card from opening until the user is logged in.
    	if (!UserSession.isLoggedIn(context)) {
			TipDialog.showPromptDialog(context, 1, 1);
			return;
		}
    	if ("004002".equals("004001")
				&& !UserSession.isUserValid(context)) {
			ToastUtil.showToast(context, R.string.tip_func_valid_check);
			return;
		}
    	Intent intent = new Intent(context, SuperNameCardActivity.class);    	
    	intent.putExtra(".visited_accountId", accountId);
    	context.startActivity(intent);
    }
}
