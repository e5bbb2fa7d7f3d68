/*
 * Saves a new birthday in the background while a saving progress message shows. On success it
 * writes the birthday and the server-supplied constellation into the card model, refreshes both
 * labels and rewrites the cached card. A failure result logs out, other results toast the server
 * message, and a null result, including one caused by an exception, shows a generic toast.
 */
package com.dalnebex.android.ui.editcard;

import android.os.AsyncTask;

import com.common.lib.util.CacheUtils;
import com.common.lib.util.DateUtils;
import com.common.lib.util.StringUtils;
import com.common.lib.log.Logger;
import com.dalnebex.android.R;
import com.dalnebex.android.bean.StringServiceCallback;
import com.dalnebex.android.service.RequestManager;
import com.dalnebex.android.service.UserProfileService;
import com.dalnebex.android.view.ToastUtil;

class UpdateBirthdayTask extends AsyncTask<Void,Void,StringServiceCallback> {
	final EditNameCardActivity activity;
	/**
	 * birthday is the value sent to the server; birthdayDisplay is the value stored in the local
	 * card model.
	 */
	private String birthday,birthdayDisplay;
	public UpdateBirthdayTask(EditNameCardActivity activity,String birthday,String birthdayDisplay) {
		this.activity=activity;
		this.birthday=birthday;
		this.birthdayDisplay=birthdayDisplay;
	}
	@Override
	protected void onPreExecute() {
		activity.setMessage(R.string.load_saving);
		activity.showProgress();
	}
	@Override
	protected StringServiceCallback doInBackground(Void... params) {
		StringServiceCallback result = null;
		try {
			result = UserProfileService.updateBirthday(activity, this.birthday);
		} catch (Exception e) {
			Logger.logError("EditNameCardActivity", e.getMessage(), e);
		}
		return result;
	}
	@Override
	protected void onPostExecute(StringServiceCallback result) {
		activity.hideProgress();
		if (result != null) {
			if (result.isSuccess()) {
	            ToastUtil.showToast(activity, R.string.msg_save_success);
	            //成功更新生日之后，更新并存储生日和星座
	            activity.bizCard.getBaseUserInfo().setBirthday(birthdayDisplay);
	            // The constellation is taken from the server response rather than computed on the
	            // device.
	            activity.bizCard.getBaseUserInfo().setConstellation(result.getConstellation());
	            // The model is written through activity.bizCard, but the labels read
	            // activity.baseUserInfo, so they show the new values only when both refer to the
	            // same profile object. The pattern drops leading zeros, printing month 3 as 3.
	            activity.birthdayText.setText(DateUtils.formatDate(DateUtils.parseDate(activity.baseUserInfo.getBirthday()), "yyyy年M月d日"));
	            activity.constellationText.setText(activity.baseUserInfo.getConstellation());
	            activity.birthdayText.setTextColor(activity.getResources().getColor(R.color.blue_green));
	            // Rewritten after the model changes so the cached card under the user's key
	            // matches the screen.
	            CacheUtils.saveObject(activity, activity.bizCard, "local_bizCardInfo_"+activity.userId);
			} else if (result.isFailure()) {
				RequestManager.logout(activity);
			} else {
				String msg = result.getMessage();
				if (StringUtils.isNotEmpty(msg)&&!msg.contains(activity.getString(R.string.base_no_memory))) {
					ToastUtil.showToast(activity, result.getMessage(),"201");
				}
			}
		} else {
			ToastUtil.showToast(activity, R.string.msg_not_nullresult);
		}
	}
}
