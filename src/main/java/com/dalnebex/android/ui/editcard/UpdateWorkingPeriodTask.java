/*
 * Saves the number of working years in the background while a saving progress message shows. On
 * success it stores the value with a year suffix in the card model, refreshes the label and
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

class UpdateWorkingPeriodTask extends AsyncTask<Void,Void,ServiceCallback> {
	final EditNameCardActivity activity;
	/**
	 * A bare number as text. The year suffix is added only when storing locally.
	 */
	private String workingYears;
	public UpdateWorkingPeriodTask(EditNameCardActivity activity,String workingYears) {
		this.activity=activity;
		this.workingYears=workingYears;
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
			// Only the bare number is sent to the service. Any exception is logged and becomes a
			// null result.
			result = UserProfileService.updateWorkingPeriod(activity, this.workingYears);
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
	            // Appends the year suffix, so "5" is stored as "5年". EditCardClickListener strips
	            // this suffix back to 5 when it reopens the range picker.
	            activity.bizCard.getBaseUserInfo().setWorkingPeriod(new StringBuilder(String.valueOf(workingYears)).append("年").toString());
	            // Reads activity.baseUserInfo after writing through activity.bizCard, so the label
	            // is current only when both refer to the same profile object.
	            activity.workingPeriodText.setText(activity.baseUserInfo.getWorkingPeriod());
	            activity.workingPeriodText.setTextColor(activity.getResources().getColor(R.color.blue_green));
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
