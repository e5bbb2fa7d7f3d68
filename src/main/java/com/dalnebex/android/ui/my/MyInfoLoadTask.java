/*
 * Loads the user's profile info for the financial preference screen. loadMyInfo fetches it off the
 * UI thread. handleMyInfo then stores it, applies the preferences to the screen and registers the
 * click listeners. A failure result logs the user out, and any other result toasts its server
 * message.
 */
package com.dalnebex.android.ui.my;

import android.os.AsyncTask;

import com.common.lib.log.Logger;
import com.common.lib.util.StringUtils;
import com.dalnebex.android.R;
import com.dalnebex.android.bean.MyInfo;
import com.dalnebex.android.service.RequestManager;
import com.dalnebex.android.service.ServiceManager;
import com.dalnebex.android.session.UserSession;
import com.dalnebex.android.view.ToastUtil;

/**
 * 加载我的信息 任务
 */
class MyInfoLoadTask extends AsyncTask<Void, Void, MyInfo> {
	
	final FinancialManagementPreferenceActivity activity;

	MyInfoLoadTask(FinancialManagementPreferenceActivity activity) {
		super();
		
		this.activity = activity;
	}

	/**
	 * No busy dialog is shown for this load, so handleMyInfo has none to dismiss.
	 */
	@Override
	protected void onPreExecute() {
		
	}

	@Override
	protected MyInfo doInBackground(Void... params) {
		return loadMyInfo(params);
	}

	@Override
	protected void onPostExecute(MyInfo result) {
		handleMyInfo(result);
	}
	
	protected MyInfo loadMyInfo(Void... params) {
		MyInfo myInfo = null;
		try {
			myInfo = ServiceManager.fetchMineInfo(this.activity);
		} catch (Exception e) {
			// Any exception is logged and leaves the info null, which is shown as the load failure
			// toast.
			Logger.error(FinancialManagementPreferenceActivity.TAG, e.getMessage(), e);
		}
		
		return myInfo;
	}
	
	protected void handleMyInfo(MyInfo myInfo) {
		
		if (myInfo != null) {
			// On success, the info is stored on the activity and in UserSession before the
			// preferences are applied.
			if (myInfo.isSuccess()) {
				this.activity.myInfo = myInfo;
				if (this.activity.myInfo != null) {
					UserSession.setMyInfo(this.activity, this.activity.myInfo);
					this.activity.applyPreferences();
					// Listeners are registered only after the info is stored, because the invest
					// period click handler reads activity.myInfo.
					this.activity.registerListeners();
				}
			} else if (myInfo.isFailure()) {
				RequestManager.logout(this.activity);
			} else {
				String message = myInfo.getMessage();
				if (StringUtils.isNotEmpty(message)) {
					// A message containing the no-data string resource is not shown, so a profile
					// with no data loads without a toast.
					if (!message.contains(this.activity.getString(R.string.profile_nodata))) {
						ToastUtil.showToast(this.activity, myInfo.getMessage(), "201");
					}
				}
			}
			
		} else {
			ToastUtil.showToast(this.activity, R.string.common_loadfail);
		}

	}

}
