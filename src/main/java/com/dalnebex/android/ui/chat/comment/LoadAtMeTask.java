/*
 * Fetches one page of comment rows in the background and merges it into the CommentFragment's list
 * on the UI thread. navId chooses the service call and lastVisitId is the cursor sent to it. A
 * cursor of "-1" makes the result replace the held rows instead of extending them. After a
 * successful load the fragment's cursor moves to the id the server returns. Failures switch the
 * fragment to its retry view and turn off the pull gestures.
 */
package com.dalnebex.android.ui.chat.comment;

import android.os.AsyncTask;

import com.common.lib.log.Logger;
import com.common.lib.util.StringUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.dalnebex.android.bean.BeanAtMeLists;
import com.dalnebex.android.bean.BeanAtMeLists.AtMeList;
import com.dalnebex.android.service.RequestManager;
import com.dalnebex.android.service.ServiceManager;
import com.dalnebex.android.ui.MainActivity;
import com.dalnebex.android.view.ToastUtil;

import java.util.ArrayList;

/**
 * Class Name : LoadAtMeTask<br/>
 * Description : 加载评论信息
 */
class LoadAtMeTask extends AsyncTask<Void, Void, BeanAtMeLists> {

	private final CommentFragment fragment;
	/**
	 * Copied at construction, so a later change to the fragment's cursor does not affect this
	 * request.
	 */
	private String lastVisitId;

	/**
	 * @param fragment
	 * @param lastVisitId
	 */
	public LoadAtMeTask(CommentFragment fragment, String lastVisitId) {
		this.fragment = fragment;
		this.lastVisitId = lastVisitId;
	}

	protected BeanAtMeLists requestAtMeList(Void... params) {
		BeanAtMeLists beanAtMeLists = null;
		try {
			// isSdNav is set here in the background step and read back in onAtMeListLoaded. Any
			// other nav id leaves the result null, which leads to the retry view.
			if ("sd".equals(fragment.navId)) {
				fragment.isSdNav = true;
				// Both lists are fetched five rows at a time.
				beanAtMeLists = ServiceManager.fetchAtMeList(fragment.getActivity(), lastVisitId, 5);
			} else if ("fc".equals(fragment.navId)) {
				fragment.isSdNav = false;
				beanAtMeLists = ServiceManager.fetchMyCommentList(fragment.getActivity(), lastVisitId, 5);
			} else
				fragment.isSdNav = false;
		} catch (Exception e) {
			Logger.error(CommentFragment.TAG, e.getMessage(), e);
		}
		return beanAtMeLists;
	}

	protected void onAtMeListLoaded(BeanAtMeLists atMeLists) {
		// The pull animation ends before any branch runs, so the list never stays in the
		// refreshing state.
		fragment.listView.onRefreshComplete();
		if (atMeLists != null) {
			if (atMeLists.isSuccess()) {
				// Removes the entry with this menu id from MainActivity's shared menu count list
				// once comments have loaded.
				if (MainActivity.menuCounts != null && MainActivity.menuCounts.size() != 0)
					for (int i = 0; i < MainActivity.menuCounts.size(); i++) {
						if ("0000000068".equals(MainActivity.menuCounts.get(i).getMenuId()))
							MainActivity.menuCounts.remove(i);
					}
				ArrayList<AtMeList> alist = atMeLists.getAtMeList();
				// An empty page shows the error view only when no rows are held; rows already
				// listed stay as they are.
				if (alist == null || alist.size() == 0) {
					if (fragment.atMeList == null || fragment.atMeList.size() <= 0) {
						fragment.showError();
						// Row taps are detached while no rows exist; a later page with rows
						// attaches them again.
						fragment.listView.setOnItemClickListener(null);
					}
				} else {
					// A first-page request drops the held rows, so the new page replaces them: a
					// pull-down after three pages shows only the fresh five rows.
					if (lastVisitId.equals("-1")) {
						fragment.atMeList = null;
					}
					if (fragment.atMeList == null) {
						fragment.atMeList = alist;
						fragment.adapter.setItems(fragment.atMeList);
						fragment.adapter.setShowActions(fragment.isSdNav);
						fragment.listView.setOnItemClickListener(fragment.itemClickListener);
					} else
						fragment.atMeList.addAll(alist);
					fragment.hideStatus();
				}
				// The cursor advances even when the returned page was empty.
				fragment.lastVisitId = atMeLists.getLastVisitId();
				fragment.adapter.notifyDataSetChanged();
			} else if (atMeLists.isFailure())
				RequestManager.logout(fragment.getActivity());
			else {
				fragment.showRetry();
				// Both pull directions are disabled while the retry view is shown;
				// RetryClickListener then starts a new first-page load.
				fragment.listView.setMode(Mode.DISABLED);
				String message = atMeLists.getMessage();
				if (StringUtils.isNotEmpty(message)) {
					// Messages that contain this string resource are not shown, and neither are
					// empty messages.
					if (!message.contains(fragment.getString(2131034265)))
						ToastUtil.showToast(fragment.getActivity(), atMeLists.getMessage(), "201");
				}
			}
		} else {
			fragment.showRetry();
			fragment.listView.setMode(Mode.DISABLED);
		}
	}

	@Override
	protected BeanAtMeLists doInBackground(Void... params) {
		return requestAtMeList(params);
	}

	@Override
	protected void onPreExecute() {

	}

	@Override
	protected void onPostExecute(BeanAtMeLists result) {
		onAtMeListLoaded(result);
	}

}
