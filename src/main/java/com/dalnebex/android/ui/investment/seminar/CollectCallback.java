/*
 * Applies a successful collect request to the seminar detail screen and ignores failures. It sets
 * RESULT_OK for the screen that started the detail, shows a toast and switches the second action
 * icon to state 1. It then raises the model's collected count and the badge text by one each, so
 * both stay in step.
 */
package com.dalnebex.android.ui.investment.seminar;

import android.app.Activity;

import com.dalnebex.android.R;
import com.dalnebex.android.bean.base.BeanBase;
import com.dalnebex.android.service.ResultCallback;
import com.dalnebex.android.utils.BadgeCounter;
import com.dalnebex.android.view.ToastUtil;

class CollectCallback implements ResultCallback<BeanBase> {
	final Activity_SeminarDetail detail;

	CollectCallback(Activity_SeminarDetail detail) {
		this.detail = detail;
	}

	@Override
	public void onFailure() {
	}

	@Override
	public void onSuccess(BeanBase beanBase) {
		detail.setResult(Activity.RESULT_OK);
		ToastUtil.showToast(detail, R.string.hs_investment_seminar_collected);
		detail.updateSecondActionIcon(1);
		detail.onlineActivity.setIsCollected(1);
		detail.onlineActivity.setCollectedCnt(detail.onlineActivity.getCollectedCnt() + 1);
		detail.getSecondActionText().setText(BadgeCounter.increment(detail.getSecondActionText().getText().toString()));
	}
}
