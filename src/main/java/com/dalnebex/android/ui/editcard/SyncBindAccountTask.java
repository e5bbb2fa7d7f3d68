/*
 * Sends the Sina user id to the profile service in the background, with an empty id when unbound,
 * and shows a dialog while it runs. Success needs no further action. A failure result logs the
 * user out, other results toast the server message, and a null result shows a generic toast.
 */
package com.dalnebex.android.ui.editcard;

import android.os.AsyncTask;

import com.common.lib.log.Logger;
import com.common.lib.util.StringUtils;
import com.dalnebex.android.R;
import com.dalnebex.android.bean.ServiceCallback;
import com.dalnebex.android.service.RequestManager;
import com.dalnebex.android.service.UserProfileService;
import com.dalnebex.android.view.ToastUtil;

class SyncBindAccountTask extends AsyncTask<Void, Void, ServiceCallback> {
	final EditNameCardActivity activity;
	/**
	 * Either the platform's user id or an empty string, as passed by BindStatusHandler.
	 */
	private String userId;
	public SyncBindAccountTask(EditNameCardActivity activity,String userId) {
		this.activity=activity;
		this.userId = userId;
	}
	@Override
	protected void onPreExecute() {
		activity.showDialog();
	}
	@Override
	protected ServiceCallback doInBackground(Void... params) {
		ServiceCallback result = null;
		try {
			// Any exception is logged and becomes a null result, which is reported with the
			// generic toast.
			result = UserProfileService.setWeiboAccount(activity, this.userId);
		} catch (Exception e) {
			Logger.logError("EditNameCardActivity", e.getMessage(), e);
		}
		return result;
	}
	@Override
	protected void onPostExecute(ServiceCallback result) {
		activity.dismissDialog();
		if (result != null) {
			if (result.isSuccess()) {
				
			} else if (result.isFailure()) {
				RequestManager.logout(activity);
			} else {
				String msg = result.getMessage();
				// Empty messages and those containing the base_no_memory text are not shown.
				if (StringUtils.isNotEmpty(msg)&&!msg.contains(activity.getString(R.string.base_no_memory))) {
					ToastUtil.showToast(activity, result.getMessage(),"201");
				}
			}
		} else {
			ToastUtil.showToast(activity, R.string.msg_not_nullresult);
		}
	}
}
