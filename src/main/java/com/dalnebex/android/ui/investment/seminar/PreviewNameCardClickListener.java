/*
 * Click handler on the seminar preview that opens SuperNameCardActivity for the account held in
 * the given UserInfo. A logged-in user is sent there with that account id, and a user who is not
 * logged in gets a prompt dialog instead.
 */
package com.dalnebex.android.ui.investment.seminar;

import android.content.Intent;
import android.view.View;

import com.dalnebex.android.R;
import com.dalnebex.android.bean.UserInfo;
import com.dalnebex.android.session.UserSession;
import com.dalnebex.android.ui.namecard.SuperNameCardActivity;
import com.dalnebex.android.view.TipDialog;
import com.dalnebex.android.view.ToastUtil;

class PreviewNameCardClickListener implements View.OnClickListener {
	final Activity_SeminarPreview preview;
	private final UserInfo info;

	PreviewNameCardClickListener(Activity_SeminarPreview seminarPreview,
			UserInfo user) {
		preview = seminarPreview;
		info = user;
	}

	@Override
	public void onClick(View view) {
		if (UserSession.isLoggedIn(preview)) {
			boolean isActivated = "004002".equals("004001");
			if ((!isActivated) || (UserSession.isUserValid(preview))) {
				Intent intent = new Intent(preview,
						SuperNameCardActivity.class);
				// The visited account id is passed as the .visited_accountId extra; info must be
				// non-null here or getAccountId throws.
				intent.putExtra(".visited_accountId",
						info.getAccountId());
				preview.startActivity(intent);
				return;
			}
			ToastUtil.showToast(preview, R.string.need_activate_account);
			return;
		}
		// Not logged in: a TipDialog prompt is shown and no screen is opened.
		TipDialog.showPromptDialog(preview, 1, 1);
	}
}
