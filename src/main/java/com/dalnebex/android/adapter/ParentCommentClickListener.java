/*
 * Click handler for a commenter's name that opens SuperNameCardActivity for the stored account id.
 * A user who is not logged in gets a prompt dialog instead, and nothing opens.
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

class ParentCommentClickListener implements View.OnClickListener {
	final CommentAdapter adapter;
	private final Context context;
	private final String accountId;

	ParentCommentClickListener(CommentAdapter commentAdapter, Context context,
			String accountId) {
		adapter = commentAdapter;
		this.context = context;
		this.accountId = accountId;
	}

	@Override
	public void onClick(View v) {
		if (!UserSession.isLoggedIn(context)) {
			TipDialog.showPromptDialog(context, 1, 1);
			return;
		}

		if ("004002".equals("004001")) {
			if (!UserSession.isUserValid(context)) {
				ToastUtil.showToast(context, R.string.openLock);
				return;
			}
		}

		Intent intent = new Intent(context, SuperNameCardActivity.class);
		// The account id travels under the ".visited_accountId" extra key, which the target
		// activity must read with the same key.
		intent.putExtra(".visited_accountId", accountId);
		context.startActivity(intent);
	}
}
