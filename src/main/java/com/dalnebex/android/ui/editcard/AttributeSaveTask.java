/*
 * Sends the chosen attribute id array to the profile service on a background thread and handles
 * the reply on the main thread. onPreExecute shows the activity's progress dialog, doInBackground
 * delegates to request, and onPostExecute passes the ServiceCallback to handleResult. On success
 * the cached card for the current account gets the activity's new attribute list and the activity
 * finishes with RESULT_OK. A failure result logs the user out, any other unsuccessful reply may
 * show the server message, and a null reply shows a generic failure toast.
 */
package com.dalnebex.android.ui.editcard;

import android.app.Activity;
import android.os.AsyncTask;

import com.common.lib.log.Logger;
import com.common.lib.util.CacheUtils;
import com.common.lib.util.StringUtils;
import com.dalnebex.android.R;
import com.dalnebex.android.bean.BizCardInfo;
import com.dalnebex.android.bean.ServiceCallback;
import com.dalnebex.android.bean.UserAttributeList;
import com.dalnebex.android.service.RequestManager;
import com.dalnebex.android.service.UserProfileService;
import com.dalnebex.android.session.UserSession;
import com.dalnebex.android.view.ToastUtil;

import org.json.JSONArray;

class AttributeSaveTask extends AsyncTask<Void, Integer, ServiceCallback> {
	final EditShanchangActivity activity;
	
	/**
	 * The id array that is posted; ShanchangSaveClickListener builds it from the selected items.
	 */
	private JSONArray attributes;
	
	public AttributeSaveTask(EditShanchangActivity activity, JSONArray attributes) {
		super();
		
		this.activity = activity;
		this.attributes = attributes;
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
	 * Any exception from the service call is logged and swallowed, so this returns null, and
	 * handleResult reports null as a failed service call.
	 */
	protected ServiceCallback request(Void... params) {
		ServiceCallback cb = null;

		try {
			cb = UserProfileService.updateExpField(activity, attributes);
		} catch (Exception e) {
			Logger.error("EditAttributeActivity", e.getMessage(), e);
		}

		return cb;
	}

	protected void handleResult(ServiceCallback result) {
		// The dialog is dismissed before any branch, so it closes on every outcome, including a
		// null result.
		activity.dismissDialog();
		if (result != null) {
			if (result.isSuccess()) {
				ToastUtil.showToast(activity, R.string.op_success);
				
				String accountId = UserSession.getAccountId(activity);
				// The card is cached per account under "local_bizCardInfo_" plus the account id;
				// if nothing is cached under that key, only the server is updated.
				BizCardInfo cached = (BizCardInfo)CacheUtils.readObject(activity, "local_bizCardInfo_" + accountId);
				if (cached != null) {
					UserAttributeList attrsInfo = cached.getUserAttributeList();
					// The cache takes the activity's Attribute list built by the save listener,
					// not the JSON id array this task posted.
					attrsInfo.setExpFieldList(activity.attributes);
					CacheUtils.saveObject(activity, cached, "local_bizCardInfo_" + accountId);
				}
				
				activity.setResult(Activity.RESULT_OK);
				activity.finish();
			} else {
				// A result that is neither success nor failure falls through to the message
				// branch; only isFailure forces a logout.
				if (result.isFailure()) {
					RequestManager.logout(activity);
				} else {
					String msg = result.getMessage();
					// An empty message, or one containing the text of R.string.system, is not
					// shown, so some unsuccessful replies end with no feedback.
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
