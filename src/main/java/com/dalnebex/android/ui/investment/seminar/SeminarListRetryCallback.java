/*
 * Routes one page response of the "reserved by me" list back to SeminarListFragment. Success goes
 * to handleListResult and failure to showLoadState, both with the page number and heading captured
 * at request time, the same as SeminarListCallback.
 */
package com.dalnebex.android.ui.investment.seminar;

import com.dalnebex.android.bean.investment.BeanSeminarList;
import com.dalnebex.android.service.ResultCallback;

class SeminarListRetryCallback implements ResultCallback<BeanSeminarList> {
	final SeminarListFragment fragment;
	private final int pageNumber;
	private final String errorMessage;

	SeminarListRetryCallback(SeminarListFragment fragment, int pageNumber, String errorMessage) {
		this.fragment = fragment;
		this.pageNumber = pageNumber;
		this.errorMessage = errorMessage;
	}

	@Override
	public void onFailure() {
		fragment.showLoadState(pageNumber);
	}

	@Override
	public void onSuccess(BeanSeminarList beanSeminarList) {
		fragment.handleListResult(beanSeminarList, pageNumber, errorMessage);
	}
}
