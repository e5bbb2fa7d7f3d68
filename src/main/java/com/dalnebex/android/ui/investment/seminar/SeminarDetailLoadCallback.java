/*
 * Connects the seminar detail request to the screen. A loaded detail bean has its online activity
 * bound through bindActivity, and a failure shows the load-failed state.
 */
package com.dalnebex.android.ui.investment.seminar;

import com.dalnebex.android.bean.investment.BeanSeminarDetail;
import com.dalnebex.android.service.ResultCallback;

class SeminarDetailLoadCallback implements ResultCallback<BeanSeminarDetail> {
	final Activity_SeminarDetail detail;

	SeminarDetailLoadCallback(Activity_SeminarDetail detail) {
		this.detail = detail;
	}

	@Override
	public void onFailure() {
		detail.showLoadFailed();
	}

	@Override
	public void onSuccess(BeanSeminarDetail beanSeminarDetail) {
		detail.bindActivity(beanSeminarDetail.getOnlineActivity());
	}
}
