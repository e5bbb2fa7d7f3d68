/*
 * Sends a new nickname to the profile service on a background thread and handles the reply on the
 * main thread. On success it writes the nickname into the activity's card object, saves that card
 * under the account's cache key, and finishes with RESULT_OK. A failure result logs the user out,
 * other unsuccessful replies may show the server's message, and a null reply shows a generic
 * failure toast. The progress dialog opens in onPreExecute and is dismissed first thing in
 * handleResult.
 */
package com.dalnebex.android.ui.editcard;

import android.app.Activity;
import android.os.AsyncTask;

import com.common.lib.log.Logger;
import com.common.lib.util.CacheUtils;
import com.common.lib.util.StringUtils;
import com.dalnebex.android.R;
import com.dalnebex.android.bean.ServiceCallback;
import com.dalnebex.android.service.RequestManager;
import com.dalnebex.android.service.UserProfileService;
import com.dalnebex.android.session.UserSession;
import com.dalnebex.android.view.ToastUtil;

class UpdateNickNameTask extends AsyncTask<Void, Integer, ServiceCallback> {
	final EditNickNameActivity activity;
	
	/**
	 * The nickname given at construction; it is used for both the request and the cache update.
	 */
	private String nickName;
	
	public UpdateNickNameTask(EditNickNameActivity activity, String nickName) {
		super();
		
		this.activity = activity;
		this.nickName = nickName;
	}

	@Override
	protected void onPreExecute() {
		activity.setMessage(R.string.processing);
		activity.showDialog();

	}

	@Override
	protected ServiceCallback doInBackground(Void... params) {
		return request(params);

	}

	@Override
	protected void onPostExecute(ServiceCallback result) {
		handleResult(result);
	}

	/**
	 * Exceptions are logged and swallowed, so a thrown call reaches handleResult as null.
	 */
	protected ServiceCallback request(Void... params) {
		ServiceCallback cb = null;

		try {
			cb = UserProfileService.updateNickName(activity, nickName);
		} catch (Exception e) {
			Logger.error("EditNickNameActivity", e.getMessage(), e);
		}

		return cb;
	}

	protected void handleResult(ServiceCallback result) {
		activity.dismissDialog();
		if (result != null) {
			if (result.isSuccess()) {
				// If the activity has no card loaded, nothing is cached, but success is still
				// shown and the activity still finishes.
				if (activity.bizCard != null) {
					activity.bizCard.getBaseUserInfo().setNickName(nickName);
					
					String accountId = UserSession.getAccountId(activity);
					// The same "local_bizCardInfo_" plus account id key that the other edit tasks
					// read and write.
					CacheUtils.saveObject(activity,activity.bizCard, "local_bizCardInfo_" + accountId);
				}
				ToastUtil.showToast(activity, R.string.op_success);
				activity.setResult(Activity.RESULT_OK);
				activity.finish();
			} else {
				if (result.isFailure()) {
					RequestManager.logout(activity);
				} else {
					String msg = result.getMessage();
					// Messages that are empty or contain the text of R.string.system are
					// suppressed.
					if (StringUtils.isNotEmpty(msg) && !msg.contains(activity.getString(R.string.system))) {
						ToastUtil.showToast(activity, result.getMessage(), "201");
					}
				}
			}
		} else {
			ToastUtil.showToast(activity, R.string.service_call_fail);
		}
	}

}
