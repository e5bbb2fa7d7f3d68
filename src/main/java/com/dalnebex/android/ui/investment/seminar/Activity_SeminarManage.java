/*
 * Lists the seminars the user has published, 10 per page, in a pull-to-refresh list. A refresh
 * restarts at page 1, and each further load requests the next page through the same callback.
 */
package com.dalnebex.android.ui.investment.seminar;

import android.widget.AdapterView;

import com.dalnebex.android.R;
import com.dalnebex.android.bean.investment.OnlineActivitys;
import com.dalnebex.android.service.OnlineActivityService;
import com.dalnebex.android.ui.base.BaseRefreshListActivity;
import com.dalnebex.android.ui.investment.adapter.ActivityAdapter;

import java.util.List;

public class Activity_SeminarManage extends BaseRefreshListActivity {

	ActivityAdapter seminarAdapter;

	List<OnlineActivitys> seminars;

	/**
	 * Page counter, which starts at 1.
	 */
	int pageNo = 1;

	@Override
	protected void loadData(boolean refresh) {

		// A refresh resets the counter, and each other load increments it before the request.
		// After a refresh, two further loads ask for pages 2 and 3.
		if (refresh) {
			pageNo = 1;
		} else {
			pageNo += 1;
		}
		OnlineActivityService.getMyPublishedOnlineActivities(this,
				pageNo, 10, new SeminarManageListCallback(this));
	}

	@Override
	protected void initData() {
		seminarAdapter = new ActivityAdapter(this);
		getRefreshListView().setOnItemClickListener(itemClickListener);
		getRefreshListView().setAdapter(seminarAdapter);
		// The first page is loaded after the adapter and click listener are attached.
		loadData(true);
	}

	AdapterView.OnItemClickListener itemClickListener = new ManageItemClickListener(
			this);

	@Override
	public String getPageKey() {
		return getString(R.string.activity_livedlist_title);
	}

}
