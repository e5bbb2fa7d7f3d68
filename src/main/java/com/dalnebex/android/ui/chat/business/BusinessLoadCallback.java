/*
 * Receives the result of a business notice load for Activity_Business. On failure it only ends the
 * loading state. On success it removes one menu counter entry, merges the new notices into the
 * activity's list and refreshes the adapter. It then writes the list and the returned last visit
 * id to local storage.
 */
package com.dalnebex.android.ui.chat.business;

import com.common.lib.util.CacheUtils;
import com.common.lib.util.PreferenceUtils;
import com.dalnebex.android.bean.business.BeanBusiness;
import com.dalnebex.android.bean.business.Notice;
import com.dalnebex.android.service.ResultCallback;
import com.dalnebex.android.session.UserSession;
import com.dalnebex.android.ui.MainActivity;

import java.util.List;

/**
 * Calss Name : BusinessLoadCallback<br/>
 * Description : 加載商機回叫
 */
class BusinessLoadCallback implements ResultCallback<BeanBusiness> {

	private final Activity_Business activity;

	/**
	 * @param activity
	 */
	BusinessLoadCallback(Activity_Business activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure() {
		activity.finishLoading();
	}

	@Override
	public void onSuccess(BeanBusiness beanNotices) {
		activity.getRefreshListView().onRefreshComplete();
		// Removes the entry with this menu id from MainActivity's shared menu count list once
		// business notices have loaded.
		if (MainActivity.menuCounts != null && MainActivity.menuCounts.size() != 0)
			for (int i = 0; i < MainActivity.menuCounts.size(); i++) {
				if ("0000000003".equals(MainActivity.menuCounts.get(i).getMenuId()))
					MainActivity.menuCounts.remove(i);
			}
		List<Notice> notices = beanNotices.getNotices();
		// A first load adopts the server list as it is. Later loads put the new notices in front,
		// keeping the newest first: holding [5,4] and receiving [7,6] gives [7,6,5,4].
		if (activity.notices == null)
			activity.notices = notices;
		else if (notices != null)
			activity.notices.addAll(0, notices);
		activity.hideStatus();
		activity.adapter.setNotices(activity.notices);
		activity.adapter.notifyDataSetChanged();
		// Saved under the same per-account key that initData reads, so the next visit starts from
		// this merged list.
		CacheUtils.saveObject(activity, activity.notices, "LocalBusiness" + UserSession.getAccountId(activity));
		PreferenceUtils.saveString(activity, "bizChance", // 保存最后访问 id
				beanNotices.getLastVisitId().toString());
	}

}
