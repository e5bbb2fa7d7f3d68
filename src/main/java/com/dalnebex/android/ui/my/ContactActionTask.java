/*
 * Sends a privacy contact-list setting to the server while a busy dialog is shown. requestAction
 * makes the call off the UI thread, and handleActionResult routes the outcome on the UI thread. On
 * success it either starts friend matching or closes the activity. A failure result logs the user
 * out, and any other result toasts its server message.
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
 * 动作任务
 */
class ContactActionTask extends AsyncTask<Void, Void, ServiceCallback> {

	final ContactAddrFriendActivity activity;
	
	private int mode;
	
	/**
	 * mode is sent to the server and chooses the success step. A value of 1 calls matchFriends,
	 * and any other value closes the activity.
	 */
	public ContactActionTask(ContactAddrFriendActivity activity, int mode) {
		this.activity = activity;
		this.mode = mode;
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		activity.showDialog();
	}
	
	@Override
	protected ServiceCallback doInBackground(Void... params) {
		return requestAction(params);
	}
	
	@Override
	protected void onPostExecute(ServiceCallback result) {
		handleActionResult(result);
	}

	protected ServiceCallback requestAction(Void... params) {
		ServiceCallback result = null;
		try {
			// A JSONException is logged and leaves the result null, which the handler reports with
			// the load failure toast.
			result = ServiceManager.setPrivacyContactListEnabled(this.activity, this.mode);
		} catch (JSONException e) {
			Logger.error(this.activity.tag, e.toString(), e);
		}
		
		return result;
	}
	
	protected void handleActionResult(ServiceCallback result) {
		
		super.onPostExecute(result);
		
		this.activity.dismissDialog();
		
		// isSuccess is tested before isFailure, and a result that is neither only shows a toast
		// when its message is non-empty.
		if (result != null) {
			if (result.isSuccess()) {
				if (this.mode == 1) {
					this.activity.matchFriends();
				} else {
					this.activity.finish();
				}
			} else if (result.isFailure()) {
				RequestManager.logout(this.activity);
			} else {
				if (StringUtils.isNotEmpty(result.getMessage())) {
					ToastUtil.showToast(this.activity, result.getMessage(), "201");
				}
			}
		} else {
			ToastUtil.showToast(this.activity, R.string.common_loadfail);
		}
	}
	
}
