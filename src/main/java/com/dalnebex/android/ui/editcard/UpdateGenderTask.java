/*
 * Saves the gender code held in activity.tempState in the background while a saving progress
 * message shows. On success it sets the gender name in the card model, refreshes the label and
 * rewrites the cached card. A failure result logs out, other results toast the server message, and
 * a null result shows a generic toast.
 */
package com.dalnebex.android.ui.editcard;

import android.os.AsyncTask;

import com.common.lib.util.CacheUtils;
import com.common.lib.util.StringUtils;
import com.common.lib.log.Logger;
import com.dalnebex.android.R;
import com.dalnebex.android.bean.ServiceCallback;
import com.dalnebex.android.service.RequestManager;
import com.dalnebex.android.service.UserProfileService;
import com.dalnebex.android.view.ToastUtil;

class UpdateGenderTask extends AsyncTask<Void, Void, ServiceCallback> {
	final EditNameCardActivity activity;
	UpdateGenderTask(EditNameCardActivity activity) {
		this.activity=activity;
	}
	@Override
	protected void onPreExecute() {
		activity.setMessage(R.string.load_saving);
		activity.showProgress();
	}
	@Override
	protected ServiceCallback doInBackground(Void... params) {
		ServiceCallback result = null;
		try {
			// tempState is read here on the background thread, so it must already hold 0 or 1 when
			// execute() is called.
			result = UserProfileService.setGender(activity, activity.tempState);
		} catch (Exception e) {
			Logger.logError("EditNameCardActivity", e.getMessage(), e);
		}
		return result;
	}
	@Override
	protected void onPostExecute(ServiceCallback result) {
		activity.hideProgress();
		if (result != null) {
			if (result.isSuccess()) {
	            ToastUtil.showToast(activity, R.string.msg_save_success);
	            // Code 0 stores the first label. Any other code, including 1, stores the second.
	            if(activity.tempState==0){
	            	activity.bizCard.getBaseUserInfo().setPersonalGenderName("男");
	            }else{
	            	activity.bizCard.getBaseUserInfo().setPersonalGenderName("女");
	            }
	            // Reads activity.baseUserInfo after writing through activity.bizCard, so the label
	            // shows the new name only when both refer to the same profile object.
	            activity.genderText.setText(activity.baseUserInfo.getPersonalGenderName());
	            activity.genderText.setTextColor(activity.getResources().getColor(R.color.blue_green));
	            // Keeps the cached card under the user's key in step with the change.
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
