/*
 * Carries the state of one public seminar list request (its page, refresh flag and increment flag)
 * through to the response. Success calls handleSeminarsResult with a null error message, and
 * failure calls showLoadState for the same page.
 */
package com.dalnebex.android.ui.investment.seminar;

import com.dalnebex.android.bean.investment.BeanSeminars;
import com.dalnebex.android.service.ResultCallback;

class SeminarsCallback implements ResultCallback<BeanSeminars> {
	final SeminarListFragment fragment;
	private final int pageNumber;
	private final Boolean isRefresh;
	private final String incrementFlg;

	SeminarsCallback(SeminarListFragment fragment, int pageNumber, Boolean isRefresh, String incrementFlg) {
		this.fragment = fragment;
		this.pageNumber = pageNumber;
		this.isRefresh = isRefresh;
		this.incrementFlg = incrementFlg;
	}

	@Override
	public void onFailure() {
		fragment.showLoadState(pageNumber);
	}

	@Override
	public void onSuccess(BeanSeminars beanSeminars) {
		fragment.handleSeminarsResult(beanSeminars, pageNumber, null, isRefresh, incrementFlg);
	}
}
