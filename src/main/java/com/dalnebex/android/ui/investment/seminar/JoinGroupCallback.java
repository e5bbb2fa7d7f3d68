/*
 * Reports a successful seminar application back to the detail screen through the
 * ApplyButtonClickListener that sent it. It shows a toast, relabels the apply button with the
 * reservation count taken from onlineActivity, and disables the button. Failures leave the button
 * as it was.
 */
package com.dalnebex.android.ui.investment.seminar;

import com.dalnebex.android.R;
import com.dalnebex.android.bean.base.BeanBase;
import com.dalnebex.android.service.ResultCallback;
import com.dalnebex.android.view.ToastUtil;

class JoinGroupCallback implements ResultCallback<BeanBase> {
	final ApplyButtonClickListener listener;

	JoinGroupCallback(ApplyButtonClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onFailure() {

	}

	@Override
	public void onSuccess(BeanBase beanBase) {
		ToastUtil.showToast(listener.detail, R.string.hh_online_activity_apply_success);
		listener.detail.applyButton.setText("报名中(" + listener.detail.onlineActivity.getOnlineActivityResvCnt() + "人)");
		listener.detail.applyButton.setEnabled(false);
	}
}
