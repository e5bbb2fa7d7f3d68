/*
 * Sends the selected id list text to the profile service in the background. Success finishes the
 * activity with RESULT_OK, without updating any cache. A failure result logs out, other
 * unsuccessful replies may show the server's message, and a null reply shows a generic failure
 * toast. The progress dialog opens in onPreExecute and is dismissed first thing in handleResult.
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

class XingquSaveTask extends AsyncTask<Void, Integer, ServiceCallback> {
	final EditXingquActivity activity;
	
	/**
	 * Already formatted by XingquSaveClickListener as a bracketed list of quoted ids.
	 */
	private String xingqu;
	
	public XingquSaveTask(EditXingquActivity activity, String xingqu) {
		super();
		
		this.activity = activity;
		this.xingqu = xingqu;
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
			cb = UserProfileService.updateHobbies(activity, xingqu);
		} catch (Exception e) {
			Logger.error("EditAttributeActivity", e.getMessage(), e);
		}

		return cb;
	}

	protected void handleResult(ServiceCallback result) {
		// Dismissing first closes the dialog on every outcome.
		activity.dismissDialog();
		if (result != null) {
			if (result.isSuccess()) {
				ToastUtil.showToast(activity, R.string.op_success);
				activity.setResult(Activity.RESULT_OK);
				activity.finish();
			} else {
				if (result.isFailure()) {
					RequestManager.logout(activity);
				} else {
					String msg = result.getMessage();
					// Messages that are empty or contain the text of R.string.system are not
					// shown.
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
