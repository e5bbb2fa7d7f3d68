/*
 * Shows a pull-to-refresh list of business notices for the signed-in account. initData first fills
 * the list from a per-account cache, then asks NoticeService for data, passing the id of the first
 * notice held or -1. The helper classes in this package handle row taps, load results and
 * clearing. They all read and replace this activity's package-visible fields (notices, adapter,
 * progressDialog), so the list, the adapter and the cached copy have to be kept in step.
 */
package com.dalnebex.android.ui.chat.business;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.AdapterView;

import com.common.lib.util.CacheUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.dalnebex.android.bean.business.Notice;
import com.dalnebex.android.service.NoticeService;
import com.dalnebex.android.session.UserSession;
import com.dalnebex.android.ui.base.BaseRefreshListActivity;
import com.dalnebex.android.ui.chat.adapter.NoticeAdapter;

import java.util.List;

/**
 * Class Name : Activity_Business<br/>
 * Description : 商机
 */
public class Activity_Business extends BaseRefreshListActivity {

	NoticeAdapter adapter;
	ProgressDialog progressDialog;
	/**
	 * Newest notice first; null until filled from the cache or the server. BusinessLoadCallback
	 * adds new pages at the front and ClearNoticesTask empties the list in place.
	 */
	List<Notice> notices;
	AdapterView.OnItemClickListener itemClickListener = new BusinessItemClickListener(this);

	/**
	 * method name: getFirstNoticeId : <br/>
	 * description: 获取第一条通知 id，没有通知时返回 -1<br/>
	 * 
	 * @param notices
	 * @return int
	 */
	int getFirstNoticeId(List<Notice> notices) {
		// -1 stands for "no notice held": a null or an empty list both give -1, while a list whose
		// first notice has id 42 gives 42.
		int noticeId = -1;
		if (notices != null)
			if (notices.size() != 0)
				noticeId = notices.get(0).getNoticeId();
		return noticeId;
	}

	@Override
	protected void loadData(boolean isLoadMore) {
		if (notices != null) {
			// A null list sends -1, the same value getFirstNoticeId gives for an empty list.
			NoticeService.loadBizOpportunities(this, getFirstNoticeId(notices), new BusinessLoadCallback(this));
		} else {
			NoticeService.loadBizOpportunities(this, -1, new BusinessLoadCallback(this));
		}
	}

	@Override
	protected void initData() {
		// The key joins a fixed prefix with the account id, so each account reads only its own
		// saved list; BusinessLoadCallback and ClearNoticesTask write under the same key.
		notices = (List<Notice>) CacheUtils.loadObject(this, "LocalBusiness" + UserSession.getAccountId(this));
		// Only pulling down from the top is allowed, so this list has no load-more gesture.
		getRefreshListView().setMode(Mode.PULL_FROM_START);
		adapter = new NoticeAdapter(this);
		adapter.setNotices(notices);
		getRefreshListView().setAdapter(adapter);
		getRefreshListView().setOnItemClickListener(itemClickListener);
		// The bottom-left button becomes the clear action handled by BusinessClearClickListener.
		bottomLeftButton.setVisibility(View.VISIBLE);
		bottomLeftButton.setBackgroundResource(2130837603);
		bottomLeftButton.setOnClickListener(new BusinessClearClickListener(this));
		// Fresh data is requested right after the cached list is shown.
		loadData(true);
	}

	@Override
	public String getPageKey() {
		return getString(2131035132);
	}

}
