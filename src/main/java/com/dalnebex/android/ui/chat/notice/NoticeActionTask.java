/*
 * Runs after a notice is tapped. In the background it asks NoticeService.isFollowProduct about the
 * user. Back on the UI thread, a "055002" show type opens Activity_ProductExisting for a result.
 * Any other successful answer marks the tapped notice "055007" locally, redraws the owning
 * NoticeListFragment's list and re-caches it. doInBackground does only the service call, and
 * onPostExecute performs every fragment and UI change through showResult.
 */
package com.dalnebex.android.ui.chat.notice;

import android.content.Intent;
import android.os.AsyncTask;

import com.common.lib.log.Logger;
import com.common.lib.util.CacheUtils;
import com.common.lib.util.StringUtils;
import com.dalnebex.android.R;
import com.dalnebex.android.bean.StringServiceCallback;
import com.dalnebex.android.service.NoticeService;
import com.dalnebex.android.service.RequestManager;
import com.dalnebex.android.session.UserSession;
import com.dalnebex.android.ui.investment.products.Activity_ProductExisting;
import com.dalnebex.android.view.ToastUtil;

/**
 * NoticeActionTask: 判断点击站内信后跳转的任务
 */
class NoticeActionTask extends AsyncTask<Void, Integer, StringServiceCallback> {
	/**
	 * User id sent to isFollowProduct.
	 */
	private String userId;
	/**
	 * Code of the tapped notice, passed on to the NoticeStatusTask started in the non-product
	 * branch.
	 */
	private String noticeCode;
	/**
	 * Index of the tapped notice in fragment.notices. It is used with get() after the request
	 * returns, so the list must still hold that index then.
	 */
	private int position;
	/**
	 * Owning fragment; its notices, adapter and selectedPosition fields are read and written
	 * directly.
	 */
	final NoticeListFragment fragment;
	
	public NoticeActionTask(NoticeListFragment fragment, String userId, String noticeCode, int position) {
		this.fragment = fragment;
		this.userId = userId;
		this.noticeCode = noticeCode;
		this.position = position;
	}

	/**
	 * 获取判断跳转页面信息
	 * 
	 * @param params
	 * @return
	 */
	protected StringServiceCallback fetchResult(Void... params) {
		// Stays null when the service throws, which showResult turns into the generic failure
		// toast.
		StringServiceCallback result = null;

		try {
			result = NoticeService.isFollowProduct(fragment.getActivity(), userId);
		} catch (Exception e) {
			// The exception is only logged, so the caller sees a null result rather than a crash.
			Logger.error("NoticeFragment", e.getMessage(), e);
		}
		return result;
	}

	/**
	 * 显示跳转结果
	 * 
	 * @param result
	 */
	protected void showResult(StringServiceCallback result) {

		if (result != null) {
			if (result.isSuccess()) {
				String showTypeCode = result.getShowTypeCode();

				// Only the exact code "055002" opens the product page; a null or any other code
				// takes the else branch, since "055002".equals(null) is false.
				if ("055002".equals(showTypeCode)) {
					Intent intent = new Intent(fragment.getActivity(), Activity_ProductExisting.class);
					// Request code 100 identifies this launch when the result comes back to the
					// fragment.
					fragment.startActivityForResult(intent, 100);
					// Set on the UI thread in the same pass as the launch, so the row index is
					// stored before any result can be delivered.
					fragment.selectedPosition = position;
				} else {
					// Fired without waiting for it, so the local update below happens whether or
					// not that request succeeds.
					NoticeStatusTask noticeStatusTask = new NoticeStatusTask(fragment, noticeCode, "055007");
					noticeStatusTask.execute();
					
					// 刷新列表视图数据
					fragment.notices.get(position).setShowTypeCode("055007");
					// The adapter gets the same list object that was just changed, and
					// notifyDataSetChanged makes the rows redraw.
					fragment.adapter.setNotices(fragment.notices);
					fragment.adapter.notifyDataSetChanged();
					
					// Cached per account: for account id "A1" the key is "notice_list_A1".
					CacheUtils.saveObject(fragment.getActivity(), fragment.notices, "notice_list_" + UserSession.getAccountId(fragment.getActivity()));
				}
			} else {
				// A result flagged isFailure ends the session through RequestManager.logout
				// instead of showing a message.
				if (result.isFailure()) {
					RequestManager.logout(fragment.getActivity());
				} else {
					// 加载失败
					if (!fragment.isAdded() || fragment.getActivity() == null) {
						// Stops here when the fragment is detached, because fragment.getString
						// below needs an attached fragment.
						return;
					}
					String errorMsg = result.getMessage();

					// A toast is shown only for a non-empty message that does not contain the
					// global_operation_fail text; an empty message shows nothing.
					if (StringUtils.isNotEmpty(errorMsg) && !errorMsg.contains(fragment.getString(R.string.global_operation_fail))) {
						ToastUtil.showToast(fragment.getActivity(), result.getMessage(), "201");
					}
				}
			}

		} else {
			// Null result, whether thrown or returned by the service, gets the generic
			// global_failure toast.
			ToastUtil.showToast(fragment.getActivity(), R.string.global_failure);
		}
	}

	@Override
	protected void onPreExecute() {
	}

	@Override
	protected StringServiceCallback doInBackground(Void... params) {
		// Network work runs off the UI thread.
		return fetchResult(params);
	}

	@Override
	protected void onPostExecute(StringServiceCallback result) {
		// Runs on the UI thread, so showResult may touch views.
		showResult(result);
	}

}
