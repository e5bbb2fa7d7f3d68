/*
 * Opens the name card of a seminar's host when the host card is tapped. Logged-out users get the
 * login prompt dialog instead. A logged-in user is sent to SuperNameCardActivity with the host
 * account id under ".visited_accountId", and a blank host id makes the tap do nothing.
 */
package com.dalnebex.android.ui.investment.seminar;

import android.content.Intent;
import android.view.View;

import com.common.lib.util.StringUtils;
import com.dalnebex.android.R;
import com.dalnebex.android.bean.investment.OnlineActivity;
import com.dalnebex.android.session.UserSession;
import com.dalnebex.android.ui.namecard.SuperNameCardActivity;
import com.dalnebex.android.view.TipDialog;
import com.dalnebex.android.view.ToastUtil;

class HostCardClickListener implements View.OnClickListener {
	final Activity_SeminarDetail detail;
	private final OnlineActivity activity;

	HostCardClickListener(Activity_SeminarDetail detail, OnlineActivity onlineActivity) {
		this.detail = detail;
		this.activity = onlineActivity;
	}

	@Override
	public void onClick(View v) {
		if (!UserSession.isLoggedIn(detail)) {
			TipDialog.showPromptDialog(detail, 1, 1);
			return;
		}
		if ("004002".equals("004001") && !UserSession.isUserValid(detail)) {
			ToastUtil.showToast(detail, R.string.hs_auth_have_no_authoriza);
			return;
		}
		if (StringUtils.isNotEmpty(this.activity.getOnlineActivityHostAccountId())) {
			Intent intent = new Intent(detail, SuperNameCardActivity.class);
			intent.putExtra(".visited_accountId", this.activity.getOnlineActivityHostAccountId());
			detail.startActivity(intent);
		}
	}
}
