/*
 * Applies a successful uncollect request to the seminar detail screen and ignores failures,
 * mirroring CollectCallback. It sets RESULT_OK, shows a toast, switches the second action icon to
 * state 0, and lowers the model's collected count and the badge text by one each. For example, a
 * count of 4 becomes 3.
 */
package com.dalnebex.android.ui.investment.seminar;

import android.app.Activity;

import com.dalnebex.android.R;
import com.dalnebex.android.bean.base.BeanBase;
import com.dalnebex.android.service.ResultCallback;
import com.dalnebex.android.utils.BadgeCounter;
import com.dalnebex.android.view.ToastUtil;

class CollectCancelCallback implements ResultCallback<BeanBase> {
	final Activity_SeminarDetail detail;

	CollectCancelCallback(Activity_SeminarDetail detail) {
		this.detail = detail;
	}

	@Override
	public void onFailure() {
	}

	@Override
	public void onSuccess(BeanBase beanBase) {
		detail.setResult(Activity.RESULT_OK);
		ToastUtil.showToast(detail, R.string.hs_investment_seminar_uncollected);
		detail.updateSecondActionIcon(0);
		detail.onlineActivity.setIsCollected(0);
		detail.onlineActivity.setCollectedCnt(detail.onlineActivity.getCollectedCnt() - 1);
		detail.getSecondActionText().setText(BadgeCounter.decrement(detail.getSecondActionText().getText().toString()));
	}
}
