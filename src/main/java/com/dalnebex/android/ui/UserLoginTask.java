/*
 * Logs in with phone, country code and account id, sending an MD5 hash of the password, while the
 * activity shows a login progress dialog. On success it stores the local user record and session
 * info, restarts the network-check service, sets several preference flags, opens the chat database
 * for the account and finishes with RESULT_OK. A failure reply logs out. A null result, including
 * any exception in the background call, shows network unavailable.
 */
package com.dalnebex.android.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;

import com.common.lib.crypto.Md5Util;
import com.common.lib.log.Logger;
import com.common.lib.util.PreferenceUtils;
import com.common.lib.util.StringUtils;
import com.dalnebex.android.R;
import com.dalnebex.android.bean.UserInfo;
import com.dalnebex.android.bean.UserLocal;
import com.dalnebex.android.chat.CheckNetworkService;
import com.dalnebex.android.chat.DatabaseHelperHolder;
import com.dalnebex.android.chat.IMChatService;
import com.dalnebex.android.service.RequestManager;
import com.dalnebex.android.service.ServiceManager;
import com.dalnebex.android.session.UserSession;
import com.dalnebex.android.view.ToastUtil;

/**
 * 
 * LoginAsyncTask
 * 
 */

class UserLoginTask extends AsyncTask<Void, Object, UserInfo> {

	final UserLoginActivity	activity;

	private String			phone;
	private String			countryCode;
	private String			accountId;
	private String			password;
	private boolean			saved;

	public UserLoginTask(UserLoginActivity activity, String phone, String countryCode,
			String accountId, String password, boolean saved){
		this.activity = activity;
		this.phone = phone;
		this.countryCode = countryCode;
		this.accountId = accountId;
		this.password = password;
		this.saved = saved;
	}

	@Override
	protected UserInfo doInBackground(Void... params) {
		UserInfo info = null;
		try {
			// The password is hashed with Md5Util before the call, and the same hash is stored in
			// the local user record below.
			info = ServiceManager.login(activity, phone, countryCode, accountId, Md5Util.md5(password));
		} catch (Exception e) {
			Logger.error("UserLoginActivity", e.getMessage(), e);
		}
		return info;
	}

	@Override
	protected void onPreExecute() {
		activity.setMessage(R.string.progress_msg_login);
		activity.showDialog();
	}

	@Override
	protected void onPostExecute(UserInfo info) {
		activity.dismissDialog();
		if (info != null) {
			if (info.isSuccess()) {
				// UserLocal copies the task's inputs plus the activity's accountMode flag and
				// areaCodeLabel, along with the saved choice.
				UserLocal lu = new UserLocal();
				lu.setAcountId(accountId);
				lu.setPhoneNo(phone);
				lu.setCountryCode(countryCode);
				lu.setAcountidFlag(activity.accountMode);
				lu.setCountryCodeName(activity.areaCodeLabel);
				lu.setPassword(Md5Util.md5(password));
				lu.setSaved(saved);
				UserSession.saveLocalUser(activity, lu);
				activity.notificationManager.cancelAll();
				UserSession.setUserInfo(activity, info);
				// Both services are stopped first and only the network-check service is started
				// again, so IMChatService remains stopped after this step.
				activity.stopService(new Intent(activity, IMChatService.class));
				activity.stopService(new Intent(activity, CheckNetworkService.class));
				activity.startService(new Intent(activity, CheckNetworkService.class));
				ToastUtil.showToast(activity, R.string.login_success);
				// MainActivity is opened only when loginFrom is 1, with ".from_to_main" set to 1
				// first; in every case the activity then returns RESULT_OK to its caller.
				if (activity.loginFrom == 1) {
					PreferenceUtils.putInt(activity, ".from_to_main", 1);
					activity.startActivity(new Intent(activity, MainActivity.class));
				}
				PreferenceUtils.putBoolean(activity, ".login_to_main", true);
				PreferenceUtils.putBoolean(activity, ".SQUAREPOST", true);
				String userAccountId = UserSession.getAccountId(activity);
				// The chat database helper is fetched with the account id that UserSession returns
				// after setUserInfo has stored the new info.
				UserLoginActivity.chatSession = DatabaseHelperHolder.getInstance(activity, userAccountId);
				PreferenceUtils.putInt(activity, ".MYDRAFTCOUNT", activity.getDraftCount());
				activity.setResult(Activity.RESULT_OK);
				activity.finish();
			} else if (info.isFailure()) {
				RequestManager.logout(activity);
			} else {
				String message = info.getMessage();
				// Messages that are empty or contain the network-exception text are not shown.
				if (StringUtils.isNotEmpty(message) && !message.contains(activity.getString(R.string.network_exception))) {
					ToastUtil.showToast(activity, info.getMessage(), "201");
				}
			}
		} else {
			ToastUtil.showToast(activity, R.string.network_unavailable);
		}
	}
}
