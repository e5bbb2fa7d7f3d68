/*
 * Sends a show-type update for one notice through NoticeService.updateShowTypeCode in the
 * background. On the UI thread it does nothing further on success and reports only failures. Its
 * constructor takes the fragment, then userId, then noticeCode, in that order.
 */
package com.dalnebex.android.ui.chat.notice;

import android.os.AsyncTask;

import com.common.lib.log.Logger;
import com.common.lib.util.StringUtils;
import com.dalnebex.android.R;
import com.dalnebex.android.bean.ServiceCallback;
import com.dalnebex.android.service.NoticeService;
import com.dalnebex.android.service.RequestManager;
import com.dalnebex.android.view.ToastUtil;

/**
 * NoticeStatusTask: 更新站内信状态任务
 */
class NoticeStatusTask extends AsyncTask<Void, Integer, ServiceCallback> {
	private String userId;
	private String noticeCode;
	final NoticeListFragment fragment;
	
	public NoticeStatusTask(NoticeListFragment fragment, String userId, String noticeCode) {
		this.fragment = fragment;
		this.userId = userId;
		this.noticeCode = noticeCode;
	}

	/**
	 * 获取请求结果
	 * 
	 * @param params
	 * @return
	 */
	protected ServiceCallback fetchStatus(Void... params) {
		ServiceCallback result = null;

		try {
			// Both strings go to the service in the order stored by the constructor.
			result = NoticeService.updateShowTypeCode(fragment.getActivity(), userId, noticeCode);
		} catch (Exception e) {
			// Logged only; null is returned and reported with the generic failure toast.
			Logger.error("NoticeFragment", e.getMessage(), e);
		}
		return result;
	}

	/**
	 * 显示请求结果
	 * 
	 * @param result
	 */
	protected void showStatus(ServiceCallback result) {

		if (result != null) {
			// Success is silent; only a non-success result produces logout or a message.
			if (!result.isSuccess()) {
				if (result.isFailure()) {
					// The isFailure result leads to a logout through RequestManager.
					RequestManager.logout(fragment.getActivity());
				} else {
					// 加载失败
					if (!fragment.isAdded() || fragment.getActivity() == null) {
						// Returns early when the fragment is detached, before getString is called.
						return;
					}
					String errorMsg = result.getMessage();

					// A non-empty message is shown unless it contains the global_operation_fail
					// text.
					if (StringUtils.isNotEmpty(errorMsg) && !errorMsg.contains(fragment.getString(R.string.global_operation_fail))) {
						ToastUtil.showToast(fragment.getActivity(), result.getMessage(), "201");
					}
				}
			}

		} else {
			// Shown for a null result without an attachment check.
			ToastUtil.showToast(fragment.getActivity(), R.string.global_failure);
		}
	}

	@Override
	protected void onPreExecute() {
	}

	@Override
	protected ServiceCallback doInBackground(Void... params) {
		return fetchStatus(params);
	}

	@Override
	protected void onPostExecute(ServiceCallback result) {
		showStatus(result);
	}

}
