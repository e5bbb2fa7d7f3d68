/*
 * Saves the selected attributes on a background thread and reports the result on the activity.
 * onPreExecute shows a progress dialog, doInBackground sends the attribute string through
 * UserProfileService.updatePersonality, and onPostExecute dismisses the dialog before acting on
 * the reply. A success reply closes the activity with RESULT_OK, a failure reply logs the user
 * out, and other replies show their message.
 */
package com.dalnebex.android.ui.editcard;

import android.app.Activity;
import android.os.AsyncTask;

import com.common.lib.log.Logger;
import com.common.lib.util.StringUtils;
import com.dalnebex.android.R;
import com.dalnebex.android.bean.ServiceCallback;
import com.dalnebex.android.service.RequestManager;
import com.dalnebex.android.service.UserProfileService;
import com.dalnebex.android.view.ToastUtil;

/**
 * 保存属性设置
 * 
 */
class SaveAttributeTask extends AsyncTask<Void, Void, ServiceCallback> {
	private String attributes;

	final EditAttributeActivity activity;

	public SaveAttributeTask(EditAttributeActivity activity, String attributes) {
		this.activity = activity;
		this.attributes = attributes;
	}

	protected ServiceCallback save(Void... args) {
		// Stays null when the call throws, and onSaved treats null as a failed commit and shows
		// the commit-failed toast.
		ServiceCallback callback = null;

		try {
			callback = UserProfileService.updatePersonality(activity, attributes);
		} catch (Exception e) {
			Logger.log("EditAttributeActivity", e.getMessage(), e);
		}

		return callback;
	}

	protected void onSaved(ServiceCallback callback) {
		activity.dismissDialog();

		if (callback != null) {
			if (callback.isSuccess()) {
				ToastUtil.showToast(activity, R.string.text__edit_commited);
				activity.setResult(Activity.RESULT_OK);
				activity.finish();
			} else if (callback.isFailure()) {
				RequestManager.logout(activity);
			} else {
				String s = callback.getMessage();

				if (StringUtils.isNotEmpty(s)) {
					// Messages containing the interface-exception text are not shown, so only
					// other server messages reach the user.
					if (!s.contains(activity.getString(R.string.text__interface_exception))) {
						ToastUtil.showToast(activity, callback.getMessage(), "201");
					}
				}
			}
		} else {
			ToastUtil.showToast(activity, R.string.text__edit_commit_failed);
		}
	}

	@Override
	protected ServiceCallback doInBackground(Void... args) {
		return save(args);
	}

	@Override
	protected void onPostExecute(ServiceCallback result) {
		onSaved(result);
	}

	@Override
	protected void onPreExecute() {
		activity.setMessage(R.string.text__key_attribute);
		activity.showDialog();
	}
}
