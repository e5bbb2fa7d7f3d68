/*
 * Loads the notice list in the background through NoticeService.getNoticeList. On the UI thread it
 * merges the result into NoticeListFragment.notices, refreshes the adapter, and saves the last
 * notice id to preferences and the list to the cache, both keyed by account id. On success it also
 * drops entries with menu id "0000000014" from MainActivity's static menuCounts. The
 * pull-to-refresh indicator is completed first, whatever the outcome.
 */
package com.dalnebex.android.ui.chat.notice;

import android.os.AsyncTask;

import com.common.lib.log.Logger;
import com.common.lib.util.CacheUtils;
import com.common.lib.util.PreferenceUtils;
import com.common.lib.util.StringUtils;
import com.dalnebex.android.R;
import com.dalnebex.android.bean.NoticeList;
import com.dalnebex.android.bean.NoticeList.Notice;
import com.dalnebex.android.service.NoticeService;
import com.dalnebex.android.service.RequestManager;
import com.dalnebex.android.session.UserSession;
import com.dalnebex.android.ui.MainActivity;
import com.dalnebex.android.view.ToastUtil;

import java.util.List;

/**
 * NoticeListTask: 获取站内信列表任务
 */
class NoticeListTask extends AsyncTask<Void, Integer, NoticeList> {
	private String userId;
	final NoticeListFragment fragment;
	
	public NoticeListTask(NoticeListFragment fragment, String userId) {
		this.fragment = fragment;
		this.userId = userId;
	}

	/**
	 * 获取站内信列表
	 * 
	 * @param params
	 * @return
	 */
	protected NoticeList fetchNotices(Void... params) {
		NoticeList result = null;

		try {
			// Exceptions are logged and turned into a null result, which showNotices treats as an
			// error.
			result = NoticeService.getNoticeList(fragment.getActivity(), userId);
		} catch (Exception e) {
			Logger.error("NoticeFragment", e.getMessage(), e);
		}
		return result;
	}

	/**
	 * 显示站内信列表
	 * 
	 * @param result
	 */
	protected void showNotices(NoticeList result) {
		// Done before any branch, so the refresh spinner also stops on error, logout and
		// early-return paths.
		fragment.listView.onRefreshComplete();

		if (result != null) {
			if (result.isSuccess()) {
				// Edits the static menuCounts list shared through MainActivity, removing by index
				// while walking it.
				if ((MainActivity.menuCounts != null) && (MainActivity.menuCounts.size() != 0)) {
					for (int i = 0; i < MainActivity.menuCounts.size(); i++) {
						if ("0000000014".equals(MainActivity.menuCounts.get(i).getMenuId())) {
							MainActivity.menuCounts.remove(i);
						}
					}
				}

				List<Notice> notices = result.getNoticeList();

				// With notices already loaded, the fetched ones are prepended: existing [a, b]
				// plus fetched [c] gives [c, a, b].
				if ((fragment.notices != null) && (fragment.notices.size() != 0)) {
					fragment.hideStatus();
					if (notices != null) {
						fragment.notices.addAll(0, notices);
					}
				} else if ((notices != null) && (notices.size() != 0)) {
					fragment.hideStatus();
					// First load: the fragment now holds the service's list object itself.
					fragment.notices = notices;
				} else {
					// Neither an existing nor a fetched notice: the empty state is shown.
					fragment.showEmpty();
				}

				// 刷新列表视图数据
				fragment.adapter.setNotices(fragment.notices);
				fragment.adapter.notifyDataSetChanged();
				// Derived from the merged list via the fragment's helper and kept in a static
				// field shared by all instances.
				NoticeListFragment.lastNoticeId = fragment.getLastNoticeIdOrDefault(fragment.notices);
				// Stored per account under "notice_last_id_" + account id, for example
				// "notice_last_id_A1".
				PreferenceUtils.save(fragment.getActivity(), "notice_last_id_" + UserSession.getAccountId(fragment.getActivity()), NoticeListFragment.lastNoticeId);
				// The merged list is cached under "notice_list_" + account id, the same key the
				// click tasks rewrite.
				CacheUtils.saveObject(fragment.getActivity(), fragment.notices, "notice_list_" + UserSession.getAccountId(fragment.getActivity()));
			} else {
				if (result.isFailure()) {
					RequestManager.logout(fragment.getActivity());
				} else {
					// 加载失败
					fragment.showError();
					if (!fragment.isAdded() || fragment.getActivity() == null) {
						return;
					}
					String errorMsg = result.getMessage();

					// The message is filtered like the other tasks, but the string is read through
					// getActivity().
					if (StringUtils.isNotEmpty(errorMsg) && !errorMsg.contains(fragment.getActivity().getString(R.string.global_operation_fail))) {
						ToastUtil.showToast(fragment.getActivity(), result.getMessage(), "201");
					}
				}
			}

		} else {
			// A null result shows the error state only, with no toast.
			fragment.showError();
		}
	}

	@Override
	protected void onPreExecute() {
	}

	@Override
	protected NoticeList doInBackground(Void... params) {
		return fetchNotices(params);
	}

	@Override
	protected void onPostExecute(NoticeList result) {
		showNotices(result);
	}

}
