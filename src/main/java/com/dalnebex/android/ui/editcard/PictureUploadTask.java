/*
 * Sends the current order of the activity's picture ids to the server in the background, then
 * closes the activity on success. doInBackground builds a bracketed, quoted id list from the
 * pictures in list order, and onPostExecute dismisses the dialog before reacting to the
 * ServiceCallback. Success finishes with RESULT_OK, a failure result logs out, and other replies
 * may show the server's message.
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

class PictureUploadTask extends AsyncTask<Void, Void, ServiceCallback> {
	final UploadPictureActivity activity;

	PictureUploadTask(UploadPictureActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void onPreExecute() {
		activity.setMessage(R.string.processing);
		activity.showDialog();

	}

	@Override
	protected ServiceCallback doInBackground(Void... params) {
		ServiceCallback scb = null;

		try {
			// For ids a and b the loop builds "a","b", with a trailing comma; the trailing comma
			// is cut and the list wrapped, giving ["a","b"].
			String ids = "";

			for (int i = 0; i < activity.pictures.size(); i++) {
				String itemId = activity.pictures.get(i).getId();
				ids += "\"" + itemId + "\",";
			}

			// With an empty picture list ids stays "" and is sent without brackets.
			if (StringUtils.isNotEmpty(ids)) {
				ids = "[" + ids.substring(0, ids.length() - 1) + "]";
			}

			scb = UserProfileService.updatePhotoSequence(activity, ids);
		} catch (Exception e) {
			// An exception leaves scb null, which onPostExecute reports with the service_call_fail
			// toast.
			Logger.error(UploadPictureActivity.TAG, e.getMessage(), e);
		}

		return scb;

	}

	@Override
	protected void onPostExecute(ServiceCallback result) {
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
