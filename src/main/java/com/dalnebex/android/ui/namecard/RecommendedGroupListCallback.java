package com.dalnebex.android.ui.namecard;

import com.dalnebex.android.bean.group.BeanGroupsList;
import com.dalnebex.android.service.ResultCallback;

class RecommendedGroupListCallback implements ResultCallback<BeanGroupsList> {

	final GroupListActivity activity;

	RecommendedGroupListCallback(GroupListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onFailure() {

		// On failure only the current page reaches finishLoad, and a failed later page steps the
		// page counter back so the next pull asks for it again. On success the whole result goes
		// to showGroupList.
		activity.finishLoad(activity.page);
		if (activity.page > 1) {
			activity.page--;
		}
	}

	@Override
	public void onSuccess(BeanGroupsList result) {

		activity.showGroupList(result);
	}
}
