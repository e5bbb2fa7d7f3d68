/*
 * Sends one content report in the background and shows the outcome on the screen that started it.
 * onPreExecute opens the activity's dialog. doInBackground calls ServiceManager.accuseContent with
 * the stored user id, the content and the activity's accusationType. onPostExecute closes the
 * dialog, then shows a toast and finishes, logs out, or shows a toast.
 */
package com.dalnebex.android.ui;

import android.os.AsyncTask;

import com.common.lib.log.Logger;
import com.common.lib.util.StringUtils;
import com.dalnebex.android.R;
import com.dalnebex.android.bean.ServiceCallback;
import com.dalnebex.android.service.RequestManager;
import com.dalnebex.android.service.ServiceManager;
import com.dalnebex.android.view.ToastUtil;

/**
 * 
 * 提交举报条目异步任务
 * 
 */

class AccusationOptionSubmitTask extends AsyncTask<Void, Object, ServiceCallback> {

	final AccusationListActivity	activity;

	private String					userId;
	private String					content;

	public AccusationOptionSubmitTask(AccusationListActivity activity, String userId, String content){
		this.activity = activity;
		this.userId = userId;
		this.content = content;
	}

	@Override
	protected ServiceCallback doInBackground(Void... params) {
		ServiceCallback scb = null;
		try {
			scb = ServiceManager.accuseContent(activity, userId, content, "", activity.accusationType);
		} catch (Exception e) {
			// Any exception is logged and leaves scb null, which onPostExecute reports as network
			// unavailable.
			Logger.error("AccusationContentActivity", e.getMessage(), e);
		}
		return scb;
	}

	@Override
	protected void onPreExecute() {
		activity.showDialog();
	}

	@Override
	protected void onPostExecute(ServiceCallback scb) {
		activity.dismissDialog();
		if (scb != null) {
			if (scb.isSuccess()) {
				ToastUtil.showToast(activity, R.string.accusation_submit_success);
				activity.finish();
			} else if (scb.isFailure()) {
				// A failure result logs the user out instead of showing a message.
				RequestManager.logout(activity);
			} else {
				String message = scb.getMessage();
				// A message containing the network exception text is not shown.
				if (StringUtils.isNotEmpty(message) && !message.contains(activity.getString(R.string.network_exception))) {
					ToastUtil.showToast(activity, scb.getMessage(), "201");
				}
			}
		} else {
			ToastUtil.showToast(activity, R.string.network_unavailable);
		}
	}
}
