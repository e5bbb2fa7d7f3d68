/*
 * Saves either the residence or the hometown in the background, chosen by type, while a saving
 * progress message shows. On success it stores the display name in the matching model field,
 * updates the matching label and rewrites the cached card. A failure result logs out, other
 * results toast the server message, and a null result, including one caused by an exception, shows
 * a generic toast.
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

class UpdateLocationTask extends AsyncTask<Void,Void,ServiceCallback> {
	final EditNameCardActivity activity;
	/**
	 * 0 selects the residence. Any other value selects the hometown, in both doInBackground and
	 * onPostExecute.
	 */
	private int type;
	/**
	 * The third and first parts are sent to the service. The second part is the name stored in the
	 * model and shown on screen.
	 */
	private StringTriple params;
	public UpdateLocationTask(EditNameCardActivity activity,int type,StringTriple params) {
		this.activity=activity;
		this.type=type;
		this.params=params;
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
			if(type==0){
				//现居地
				result = UserProfileService.updateResidence(activity, this.params.getThird(),this.params.getFirst());
			}else{
				//老家
				result = UserProfileService.updateHometown(activity, this.params.getThird(),this.params.getFirst());
			}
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
				if(type==0){
					//现居地
					activity.bizCard.getBaseUserInfo().setCityName(this.params.getSecond());
					activity.cityText.setText(this.params.getSecond());
					activity.cityText.setTextColor(activity.getResources().getColor(R.color.blue_green));
				}else{
					//老家
					activity.bizCard.getBaseUserInfo().setHomeland(this.params.getSecond());
					activity.homelandText.setText(this.params.getSecond());
					activity.homelandText.setTextColor(activity.getResources().getColor(R.color.blue_green));
				}
				// Written once for both branches after the model change, under the same per-user
				// key the load task uses.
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
