/*
 * Adds an institution preference by name on the server and, on success, puts it into the
 * activity's list. addInstitution makes the call off the UI thread. handleAddResult dismisses the
 * busy dialog, then updates the list, the adapter and the search input, or logs the user out on a
 * failure result.
 */
package com.dalnebex.android.ui.my;

import android.os.AsyncTask;

import com.common.lib.log.Logger;
import com.dalnebex.android.R;
import com.dalnebex.android.bean.InstitutionsPreferences;
import com.dalnebex.android.bean.StringServiceCallback;
import com.dalnebex.android.service.RequestManager;
import com.dalnebex.android.service.ServiceManager;
import com.dalnebex.android.view.ToastUtil;

/**
 * 添加投顾任务
 */
class InstitutionAddTask extends AsyncTask<Void, Void, StringServiceCallback> {

	private String name;
	final InstitutionsPreferencesActivity activity;
	
	public InstitutionAddTask(InstitutionsPreferencesActivity activity, String name) {
		this.activity = activity;
		this.name = name;
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		activity.showDialog();
	}
	
	@Override
	protected StringServiceCallback doInBackground(Void... params) {
		return addInstitution(params);
	}
	
	@Override
	protected void onPostExecute(StringServiceCallback result) {
		handleAddResult(result);
	}
	
	protected StringServiceCallback addInstitution(Void... params) {
		StringServiceCallback callback = null;
		try {
			callback = ServiceManager.setInstitutionPreference(this.activity, this.name);
		} catch (Exception e) {
			// Any exception is logged and turned into a null callback, which shows the load
			// failure toast.
			Logger.error(this.activity.tag, e.getMessage(), e);
		}
		
		return callback;
	}
	
	protected void handleAddResult(StringServiceCallback callback) {
		
		super.onPostExecute(callback);
		
		activity.dismissDialog();
		
		if (callback != null) {
			// Success updates the list; a failure result shows a toast and logs out; any other
			// result is ignored with no toast.
			if (callback.isSuccess()) {
				ToastUtil.showToast(activity, callback.getMessage(), "200");
				// The new entry is built locally from the typed name and the id returned by the
				// server, then inserted at index 0 so it appears at the top without a reload.
				InstitutionsPreferences institution = new InstitutionsPreferences();
				institution.setFiName(this.name);
				institution.setId(callback.getInstitutionId());
				activity.preferences.add(0, institution);
				activity.adapter.notifyDataSetChanged();
				activity.searchInput.setText("");
			} else if (callback.isFailure()) {
				ToastUtil.showToast(activity, callback.getMessage(), "201");
				RequestManager.logout(activity);
			} 
		} else {
			ToastUtil.showToast(activity, R.string.common_loadfail);
		}
		
	}

}
