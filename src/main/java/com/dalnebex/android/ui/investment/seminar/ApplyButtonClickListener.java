/*
 * Handles taps on the seminar detail screen's apply button. A logged-out user gets the login
 * prompt dialog. A logged-in user either opens the seminar's chat group or sends an apply request,
 * and JoinGroupCallback reports that request's result back on the detail screen.
 */
package com.dalnebex.android.ui.investment.seminar;

import android.content.Intent;
import android.view.View;

import com.common.lib.util.StringUtils;
import com.dalnebex.android.R;
import com.dalnebex.android.bean.investment.OnlineActivity;
import com.dalnebex.android.service.OnlineActivityService;
import com.dalnebex.android.session.UserSession;
import com.dalnebex.android.ui.group.GroupDetailActivity;
import com.dalnebex.android.view.TipDialog;
import com.dalnebex.android.view.ToastUtil;

class ApplyButtonClickListener implements View.OnClickListener {
	final Activity_SeminarDetail detail;
	private final OnlineActivity activity;

	ApplyButtonClickListener(Activity_SeminarDetail detail, OnlineActivity onlineActivity) {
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
		// When the apply-button status equals "075004", a tap opens GroupDetailActivity with the
		// group id under ".chatgroup_id", and a blank group id makes the tap do nothing. Any other
		// status submits an application for the seminar's group id.
		if ("075004".equals(this.activity.getOnlineActivityDetailApplyButtonLabelStatus())) {
			if (StringUtils.isNotEmpty(this.activity.getGroupId())) {
				Intent intent = new Intent(detail, GroupDetailActivity.class);
				intent.putExtra(".chatgroup_id", this.activity.getGroupId());
				detail.startActivity(intent);
			}
		} else {
			OnlineActivityService.applyOnlineActivity(detail, this.activity.getGroupId(), new JoinGroupCallback(this));
		}
	}
}
