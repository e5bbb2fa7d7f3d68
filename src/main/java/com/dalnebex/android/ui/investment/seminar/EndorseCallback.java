/*
 * Applies a successful endorse request to the seminar detail screen and ignores failures. It shows
 * a toast, switches the third action icon to state 1, marks the model endorsed and raises both its
 * endorsed count and the badge text by one. It then sets RESULT_OK for the screen that started the
 * detail.
 */
package com.dalnebex.android.ui.investment.seminar;

import android.app.Activity;

import com.dalnebex.android.R;
import com.dalnebex.android.bean.base.BeanBase;
import com.dalnebex.android.service.ResultCallback;
import com.dalnebex.android.utils.BadgeCounter;
import com.dalnebex.android.view.ToastUtil;

class EndorseCallback implements ResultCallback<BeanBase> {
	final Activity_SeminarDetail detail;

	EndorseCallback(Activity_SeminarDetail detail) {
		this.detail = detail;
	}

	@Override
	public void onFailure() {
	}

	@Override
	public void onSuccess(BeanBase beanBase) {
		ToastUtil.showToast(detail, R.string.hs_topic_endorse_successful);
		detail.updateThirdActionIcon(1);
		detail.onlineActivity.setEndorsedCnt(detail.onlineActivity.getEndorsedCnt() + 1);
		detail.onlineActivity.setIsEndorsed(1);
		detail.getThirdActionText().setText(BadgeCounter.increment(detail.getThirdActionText().getText().toString()));
		detail.setResult(Activity.RESULT_OK);
	}
}
