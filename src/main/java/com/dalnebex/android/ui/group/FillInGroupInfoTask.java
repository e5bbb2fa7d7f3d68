/*
 * Creates a public group from the activity's groupName and intro through
 * GroupService.createPublicGroup on a background thread, showing a dialog from onPreExecute until
 * the result arrives. doInBackground delegates to submitGroupInfo, whose null result on
 * JSONException becomes a generic toast. On success a confirmation toast is shown and the activity
 * finishes; a failure result logs out, and any other result shows its message if it has one.
 */
package com.dalnebex.android.ui.group;

import android.os.AsyncTask;

import com.common.lib.log.Logger;
import com.common.lib.util.StringUtils;
import com.dalnebex.android.bean.ServiceCallback;
import com.dalnebex.android.service.GroupService;
import com.dalnebex.android.service.RequestManager;
import com.dalnebex.android.view.ToastUtil;

import org.json.JSONException;

/**
 * Submits the filled in group info.
 */
class FillInGroupInfoTask extends
		AsyncTask<Void, Integer, ServiceCallback> {

	final FillInGroupInfoActivity activity;

	FillInGroupInfoTask(FillInGroupInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		activity.showDialog();
	}

	@Override
	protected ServiceCallback doInBackground(Void... params) {
		return submitGroupInfo(params);
	}

	protected ServiceCallback submitGroupInfo(Void... params) {
		ServiceCallback callback = null;
		try {
			// The fourth argument is always an empty string here.
			callback = GroupService.createPublicGroup(activity, 
					activity.groupName, 
					activity.intro, 
					"");
		} catch (JSONException e) {
			Logger.error(activity.tag, e.toString(), e);
		}
		return callback;
	}

	@Override
	protected void onPostExecute(ServiceCallback result) {
		handleResult(result);
	}

	private void handleResult(ServiceCallback result) {
		super.onPostExecute(result);
		activity.dismissDialog();
		if (result != null) {
			if (result.isSuccess()) {
				ToastUtil.showToast(activity, activity.getString(2131034240));
				activity.finish();
			} else if (result.isFailure()) {
				RequestManager.logout(activity);
			} else {
				String message = result.getMessage();
				if (StringUtils.isNotEmpty(message)) {
					ToastUtil.showToast(activity, message, "201");
				}
			}
		} else {
			ToastUtil.showToast(activity, 2131034131);
		}
	}

}
