/*
 * Deletes an institution preference by id on the server and, on success, removes it from the
 * activity's list. deleteInstitution calls the service off the UI thread. handleDeleteResult
 * dismisses the busy dialog, then updates the list and the adapter, or logs the user out on a
 * failure result.
 */
package com.dalnebex.android.ui.my;

import android.os.AsyncTask;

import com.common.lib.log.Logger;
import com.dalnebex.android.R;
import com.dalnebex.android.bean.InstitutionsPreferences;
import com.dalnebex.android.bean.ServiceCallback;
import com.dalnebex.android.service.RequestManager;
import com.dalnebex.android.service.ServiceManager;
import com.dalnebex.android.view.ToastUtil;

/**
 * 删除投顾任务
 */
class InstitutionDeleteTask extends AsyncTask<Void, Void, ServiceCallback> {

	private InstitutionsPreferences institution;
	final InstitutionsPreferencesActivity activity;
	
	public InstitutionDeleteTask(InstitutionsPreferencesActivity activity, InstitutionsPreferences info) {
		this.activity = activity;
		this.institution = info;
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		activity.showDialog();
	}
	
	@Override
	protected ServiceCallback doInBackground(Void... params) {
		return deleteInstitution(params);
	}
	
	@Override
	protected void onPostExecute(ServiceCallback result) {
		handleDeleteResult(result);
	}
	
	protected ServiceCallback deleteInstitution(Void... params) {
		ServiceCallback callback = null;
		try {
			callback = ServiceManager.deleteInstitutionPreference(activity, this.institution.getId());
		} catch (Exception e) {
			// Any exception is logged and leaves the callback null, which is shown as the load
			// failure toast.
			Logger.error(activity.tag, e.getMessage(), e);
		}
		
		return callback;
	}
	
	protected void handleDeleteResult(ServiceCallback callback) {
		
		super.onPostExecute(callback);
		
		activity.dismissDialog();
		
		if (callback != null) {
			if (callback.isSuccess()) {
				ToastUtil.showToast(activity, callback.getMessage(), "200");
				// List.remove matches by equals, and the object passed is the same instance the
				// row was bound to.
				activity.preferences.remove(this.institution);
				activity.adapter.notifyDataSetChanged();
			} else if (callback.isFailure()) {
				ToastUtil.showToast(activity, callback.getMessage(), "201");
				RequestManager.logout(activity);
			} 
		} else {
			ToastUtil.showToast(activity, R.string.common_loadfail);
		}
		
	}

}
