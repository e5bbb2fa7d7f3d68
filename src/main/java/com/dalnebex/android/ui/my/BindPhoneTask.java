/*
 * Saves a verified new phone number to the account in the background, then updates local state.
 * Before the call it hides the activity's loading view and shows a dialog, and afterwards it
 * reverses both. On success it toasts, writes the number into the cached business card and the
 * in-memory profile, and finishes any open bind or change-phone screens plus this one. isFailure
 * logs the user out, and other outcomes toast the server message.
 */
package com.dalnebex.android.ui.my;

import android.app.Activity;
import android.os.AsyncTask;
import android.view.View;

import com.common.lib.log.Logger;
import com.common.lib.util.CacheUtils;
import com.common.lib.util.StringUtils;
import com.dalnebex.android.bean.BizCardInfo;
import com.dalnebex.android.bean.ServiceCallback;
import com.dalnebex.android.service.RequestManager;
import com.dalnebex.android.service.ServiceManager;
import com.dalnebex.android.session.UserSession;
import com.dalnebex.android.view.ToastUtil;

import org.json.JSONException;

class BindPhoneTask extends AsyncTask<Void, Void, ServiceCallback> {

	final ChangePhoneThirdActivity activity;

	BindPhoneTask(ChangePhoneThirdActivity act) {
		activity = act;
	}

	@Override
	protected void onPreExecute() {
		activity.loadingView.setVisibility(View.GONE);
		activity.showDialog();
	}

	@Override
	protected ServiceCallback doInBackground(Void... params) {
		// Stays null when the request throws a JSONException, which onPostExecute treats as a
		// generic error toast.
		ServiceCallback callback = null;
		try {
			callback = ServiceManager.changePhoneNumber(activity, activity.phone, activity.verifyCode);
		} catch (JSONException e) {
			Logger.error(activity.tag, e.toString(), e);
		}
		return callback;
	}

	@Override
	protected void onPostExecute(ServiceCallback callback) {
		super.onPostExecute(callback);
		activity.loadingView.setVisibility(View.VISIBLE);
		activity.dismissDialog();
		if (callback != null) {
			if (callback.isSuccess()) {
				ToastUtil.showToast(activity, String.format(activity.getString(2131034229), activity.phone));

				//替换本地名片中的手机号码
				BizCardInfo info = (BizCardInfo) CacheUtils.load(activity, "local_bizCardInfo_" + UserSession.getAccountId(activity));
				// The cache key ends in the account id, so a card is rewritten only when one was
				// saved for this account, it has base user info, and the phone is non-empty.
				if (info != null && info.getBaseUserInfo() != null && StringUtils.isNotEmpty(activity.phone)) {
					info.getBaseUserInfo().setPhoneNumber(activity.phone);
					CacheUtils.save(activity, info, "local_bizCardInfo_" + UserSession.getAccountId(activity));
				}
				//关闭此前的绑定或更换手机页面
				if (BindPhoneActivity.getInstance() != null) {
					BindPhoneActivity.getInstance().finish();
				}
				// The first change-phone screen also gets RESULT_OK, so whatever started it for a
				// result is told the change completed.
				if (ChangePhoneFirstActivity.getInstance() != null) {
					ChangePhoneFirstActivity.getInstance().setResult(Activity.RESULT_OK);
					ChangePhoneFirstActivity.getInstance().finish();
				}
				if (ChangePhoneSecondActivity.getInstance() != null) {
					ChangePhoneSecondActivity.getInstance().finish();
				}
				//替换我的里面缓存的手机号
				if (UserSession.getMyInfo(activity) != null
						&& UserSession.getMyInfo(activity).getBaseUserInfo() != null) {
					UserSession.getMyInfo(activity).getBaseUserInfo().setPhoneNumber(activity.phone);
				}
				activity.finish();
			} else if (callback.isFailure()) {
				RequestManager.logout(activity);
			} else {
				String errMsg = callback.getMessage();
				// A server message that contains a particular string resource is suppressed rather
				// than toasted.
				if (StringUtils.isNotEmpty(errMsg)
						&& !errMsg.contains(activity.getString(2131034265))) {
					ToastUtil.showToast(activity, callback.getMessage(),
							"201");
				}
			}
		} else {
			ToastUtil.showToast(activity, 2131034131);
		}
	}
}
