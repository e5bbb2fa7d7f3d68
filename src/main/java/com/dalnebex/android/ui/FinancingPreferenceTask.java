/*
 * Submits the user's financing-preference choice and updates the activity on the UI thread. The
 * first and third values of editData go to the service; on success the second value is shown in
 * closeText, basicChecked is set and the submit state is refreshed. A failure logs the user out,
 * and a null result shows a connection error.
 */
package com.dalnebex.android.ui;

import android.os.AsyncTask;

import com.dalnebex.android.R;
import com.dalnebex.android.bean.ServiceCallback;
import com.dalnebex.android.service.RequestManager;
import com.dalnebex.android.service.UserProfileService;
import com.dalnebex.android.ui.editcard.StringTriple;
import com.dalnebex.android.view.ToastUtil;
import com.common.lib.log.Logger;

/**
 * 理财偏好选择
 */
class FinancingPreferenceTask extends AsyncTask<Void, Void, ServiceCallback> {
	private StringTriple editData;
	final Activity_FinancingPreference activity;

	public FinancingPreferenceTask(Activity_FinancingPreference activity,
			StringTriple name) {
		this.activity = activity;
		editData = name;
	}

	@Override
	protected void onPreExecute() {
		activity.setMessage(R.string.submiting_financing);
		// Progress is shown before the background call; showResult hides it first, whatever the
		// outcome.
		activity.showProgress();
	}

	protected ServiceCallback requestPreference(Void... params) {
		ServiceCallback callback = null;

		try {
			callback = UserProfileService.updateResidence(activity,
					editData.getThird(), editData.getFirst());
		} catch (Exception e) {
			// Any exception is logged and yields null, which reaches the connection-error branch.
			Logger.error(activity.TAG2, e.getMessage(), e);
		}

		return callback;
	}

	@Override
	protected ServiceCallback doInBackground(Void... params) {

		return requestPreference(params);
	}

	protected void showResult(ServiceCallback result) {
		activity.hideProgress();
		if (result != null) {
			if (result.isSuccess()) {
				activity.closeText.setText(this.editData.getSecond());
				activity.basicChecked = true;
				activity.updateSubmitState();
			} else if (result.isFailure()) {
				RequestManager.logout(activity);
			}
		} else {
			ToastUtil.showToast(activity, R.string.connection_exception);
		}
	}

	@Override
	protected void onPostExecute(ServiceCallback result) {
		showResult(result);
	}

}
