/*
 * Registers a new verified user in the background from the phone number, area code, uploaded image
 * id and URL, password and referrer. On success it stores the login locally, sets the session and
 * leaves the screen. The password is sent and stored only as its MD5 hash. The activity's
 * countryCode, areaText and registerFrom fields decide what is saved and whether MainActivity
 * opens.
 */
package com.dalnebex.android.ui.proreg;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;

import com.common.lib.crypto.Md5Util;
import com.common.lib.util.PreferenceUtils;
import com.common.lib.util.StringUtils;
import com.common.lib.log.Logger;
import com.dalnebex.android.R;
import com.dalnebex.android.bean.UserInfo;
import com.dalnebex.android.bean.UserLocal;
import com.dalnebex.android.service.ServiceManager;
import com.dalnebex.android.session.UserSession;
import com.dalnebex.android.ui.MainActivity;
import com.dalnebex.android.view.ToastUtil;

class RegisterUserTask extends AsyncTask<Void, Void, UserInfo> {

	final ProUserRegisterSubmitActivity activity;

	/**
	 * 手机号码
	 */
	private String phoneNo;

	/**
	 * 区域代码
	 */
	private String areaCode;

	private String imageId;
	
	private String imageUrl;

	/**
	 * 密码
	 */
	private String password;

	/**
	 * 推荐人
	 */
	private String referrer;

	public RegisterUserTask(ProUserRegisterSubmitActivity activity,
			String phoneNo, String areaCode, String userImgId, String userImgUrl, String password,
			String referer) {
		this.activity = activity;
		this.phoneNo = phoneNo;
		this.areaCode = areaCode;
		this.imageId = userImgId;
		this.imageUrl = userImgUrl;
		this.password = password;
		this.referrer = referer;
	}

	@Override
	protected UserInfo doInBackground(Void... params) {
		// A thrown exception leaves this null, which onPostExecute reports as a server request
		// error.
		UserInfo serviceCallback = null;
		try {
			// The password is hashed before sending, and the activity's countryCode is sent in
			// addition to the constructor's areaCode.
			serviceCallback = ServiceManager.registerVerified(activity,
					this.phoneNo, this.areaCode, this.imageId, this.imageUrl, Md5Util.md5(
							this.password), this.referrer, activity.countryCode);
		} catch (Exception e) {
			Logger.logException("ProUserRegisterSubmitActivity", e.getMessage(), e);
		}
		return serviceCallback;
	}

	@Override
	protected void onPreExecute() {
		activity.showDialog();
	}

	@Override
	protected void onPostExecute(UserInfo result) {
		activity.dismissDialog();
		if (result != null) {
			if (result.isSuccess()) {
				// 注册成功
				UserLocal local = new UserLocal();
				local.setPhoneNo(this.phoneNo);
				// Hashing the same password again yields the same MD5 that was sent, so the stored
				// credential matches what the server received.
				local.setPassword(Md5Util.md5(this.password));
				local.setCountryCode(activity.countryCode);
				local.setCountryCodeName(activity.areaText);
				local.setAcountidFlag(false);
				local.setSaved(false);

				// 保存用户
				UserSession.saveLocalUser(activity, local);
				UserSession.setUserInfo(activity, result);

				// 进入主界面
				ToastUtil.showToast(activity, R.string.msg_register_ok);
				// Only registerFrom 1 sets the .from_to_main preference and starts MainActivity.
				// Any other origin just returns RESULT_OK to the calling screen.
				if (activity.registerFrom == 1) {
					PreferenceUtils.putInt(activity, ".from_to_main", 1);
					activity.startActivity(new Intent(activity,
							MainActivity.class));
				}
				activity.setResult(Activity.RESULT_OK);
				activity.finish();
			} else {
				// 注册失败
				String msg = result.getMessage();
				// As in the other tasks, empty messages and messages containing the
				// pro-picture-limit text produce no toast.
				if (StringUtils.isNotEmpty(msg) && !msg.contains(activity.getString(R.string.toast_pro_pic_limit))){
					ToastUtil.showToast(activity, result.getMessage(),
							"201");
				}
			}
		} else {
			// 请求错误
			ToastUtil.showToast(activity, R.string.server_request_error);
		}
	}
}
