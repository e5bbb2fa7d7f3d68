package com.dalnebex.android.ui.contactscircle.circle;

import com.dalnebex.android.bean.group.BeanGroupsList;
import com.dalnebex.android.service.ResultCallback;

class GroupListCallback implements ResultCallback<BeanGroupsList> {
    final Activity_MyCirclelist host;
	/**
	 * Holds loadData's isRefresh argument.
	 */
	private final boolean loadMore;

	GroupListCallback(Activity_MyCirclelist activity_MyCirclelist,
			final boolean loadMore) {
		host = activity_MyCirclelist;
		this.loadMore = loadMore;
	}

	@Override
	public void onFailure() {
		// loadMore holds isRefresh: a failed later page steps pageNumber back, so it is asked again.
		if (!loadMore) host.pageNumber--;
		host.finishLoading();
	}

	@Override
	public void onSuccess(BeanGroupsList beanGroupsList) {
		// Passes host.pageNumber as it is now, not the page that was requested.
		host.onGroupsLoaded(beanGroupsList, host.pageNumber, null, Boolean.valueOf(loadMore));
	}

}
