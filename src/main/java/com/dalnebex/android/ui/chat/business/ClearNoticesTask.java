/*
 * Asks the server, on a background thread, to clear business notices for a given notice id. On
 * success it empties the activity's list, adapter and cache. The constructor creates the
 * activity's progress dialog, onPreExecute shows it and onClearResult dismisses it, so each task
 * run replaces the shared dialog. The task must be constructed before execute is called.
 */
package com.dalnebex.android.ui.chat.business;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.common.lib.log.Logger;
import com.common.lib.util.CacheUtils;
import com.common.lib.util.StringUtils;
import com.dalnebex.android.bean.ServiceCallback;
import com.dalnebex.android.service.NoticeService;
import com.dalnebex.android.service.RequestManager;
import com.dalnebex.android.session.UserSession;
import com.dalnebex.android.view.ToastUtil;

/**
 * Class Name : ClearNoticesTask<br/>
 * Description : 清除商机
 */
class ClearNoticesTask extends AsyncTask<Void, Void, ServiceCallback> {

	private final Activity_Business activity;

	private int noticeId;

	/**
	 * @param activity
	 * @param noticeId
	 */
	public ClearNoticesTask(Activity_Business activity, int noticeId) {
		this.activity = activity;
		this.noticeId = noticeId;
		// The activity's dialog is replaced here, so onPreExecute and onClearResult both act on
		// this task's own dialog.
		activity.progressDialog = new ProgressDialog(activity);
		activity.progressDialog.setMessage(activity.getString(2131034302));
	}

	protected ServiceCallback requestClearNotices(Void... params) {
		ServiceCallback sc = null;
		// An exception becomes a null result, which onClearResult reports with a generic toast.
		try {
			sc = NoticeService.clearBizOpportunitiesDelStatus(activity, noticeId);
		} catch (Exception e) {
			Logger.error("BaseRefreshList", e.getMessage(), e);
		}
		return sc;
	}

	protected void onClearResult(ServiceCallback sc) {
		activity.progressDialog.dismiss();
		if (sc != null) {
			if (sc.isSuccess()) {
				// The list is cleared in place, so the activity keeps the same non-null list
				// object and later loads prepend into it.
				activity.notices.clear();
				activity.adapter.setNotices(null);
				activity.adapter.notifyDataSetChanged();
				ToastUtil.showToast(activity, 2131034225);
				// The emptied list is cached, so a restart does not bring the cleared notices
				// back.
				CacheUtils.saveObject(activity, activity.notices, "LocalBusiness" + UserSession.getAccountId(activity));
			} else if (sc.isFailure())
				RequestManager.logout(activity);
			else {
				// Any other outcome shows the server message, except when it contains a particular
				// string resource; an empty message shows nothing.
				String message = sc.getMessage();
				if (StringUtils.isNotEmpty(message)) {
					if (!message.contains(activity.getString(2131034265)))
						ToastUtil.showToast(activity, sc.getMessage(), "201");
				}
			}
		} else
			ToastUtil.showToast(activity, 2131034131);
	}

	@Override
	protected ServiceCallback doInBackground(Void... params) {
		return requestClearNotices(params);
	}

	@Override
	protected void onPostExecute(ServiceCallback sc) {
		onClearResult(sc);
	}

	@Override
	protected void onPreExecute() {
		activity.progressDialog.show();
	}

}
