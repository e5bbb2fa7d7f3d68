/*
 * Sends the user's feedback text to the server while a busy dialog is shown. submitFeedback runs
 * off the UI thread. handleSubmitResult then dismisses the dialog and, on success, shows a toast
 * and closes the feedback screen. A failure result logs the user out, and any other result toasts
 * its non-empty server message.
 */
package com.dalnebex.android.ui.my;

import android.os.AsyncTask;

import com.common.lib.log.Logger;
import com.common.lib.util.StringUtils;
import com.dalnebex.android.R;
import com.dalnebex.android.bean.ServiceCallback;
import com.dalnebex.android.service.RequestManager;
import com.dalnebex.android.service.ServiceManager;
import com.dalnebex.android.view.ToastUtil;

import org.json.JSONException;

/**
 * 回馈内容提交任务
 */
class FeedbackSubmitTask extends AsyncTask<Void, Void, ServiceCallback> {

	private String content;
	final FeedbackActivity activity;
	
	public FeedbackSubmitTask(FeedbackActivity activity, String content) {
		this.activity = activity;
		
		this.content = content;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		activity.showDialog();
	}
	
	@Override
	protected ServiceCallback doInBackground(Void... params) {
		return submitFeedback(params);
	}
	
	@Override
	protected void onPostExecute(ServiceCallback result) {
		handleSubmitResult(result);
	}
	
	protected ServiceCallback submitFeedback(Void... params) {
		ServiceCallback result = null;
		try {
			// A JSONException is logged and leaves the result null, which the handler reports with
			// the load failure toast.
			result = ServiceManager.submitFeedback(this.activity, this.content);
		} catch (JSONException e) {
			Logger.error(this.activity.tag, e.toString(), e);
		}
		
		return result;
	}
	
	protected void handleSubmitResult(ServiceCallback result) {
		
		super.onPostExecute(result);
		
		activity.dismissDialog();
		
		if (result != null) {
			// Only success closes the activity; after any other outcome the user stays on the
			// screen with the text still entered.
			if (result.isSuccess()) {
				ToastUtil.showToast(activity, R.string.feedback_success);
				activity.finish();
			} else if (result.isFailure()) {
				RequestManager.logout(activity);
			} else {
				if (StringUtils.isNotEmpty(result.getMessage())) {
					ToastUtil.showToast(this.activity, result.getMessage(), "201");
				}
			}
		} else {
			ToastUtil.showToast(activity, R.string.common_loadfail);
		}
	}
	
}
