/*
 * Deletes one award on the server off the main thread and applies the outcome on the main thread.
 * A progress dialog is shown before the call and dismissed afterwards. On success the award is
 * removed from the activity's list, the adapter is refreshed, the cached card info for the account
 * is updated and RESULT_OK is set.
 */
package com.dalnebex.android.ui.editcard;

import android.app.Activity;
import android.os.AsyncTask;

import com.common.lib.log.Logger;
import com.common.lib.util.CacheUtils;
import com.common.lib.util.StringUtils;
import com.dalnebex.android.R;
import com.dalnebex.android.bean.AwardList;
import com.dalnebex.android.bean.ServiceCallback;
import com.dalnebex.android.service.RequestManager;
import com.dalnebex.android.service.UserProfileService;
import com.dalnebex.android.session.UserSession;
import com.dalnebex.android.view.ToastUtil;

class DeleteAwardTask extends AsyncTask<Void, Void, ServiceCallback> {

	final EditAwardListActivity activity;

	private AwardList.Award award;

	public DeleteAwardTask(EditAwardListActivity activity, AwardList.Award award) {
		this.activity = activity;
		this.award = award;
	}

	/**
	 * Any exception is logged and becomes a null result, which the result handler reports as a
	 * failed delete.
	 */
	protected ServiceCallback requestDelete(Void... params) {
		ServiceCallback result = null;
		try {
			result = UserProfileService.deleteAward(this.activity, this.award.getAwardId());
		} catch (Exception e) {
			Logger.error(this.activity.tag, e.getMessage(), e);
		}

		return result;
	}

	protected void handleDeleteResult(ServiceCallback rs) {

		// Dismissed first, so the progress dialog closes whatever the outcome.
		this.activity.dismissDialog();

		if (rs != null) {
			if (rs.isSuccess()) {

				// List.remove(Object) matches by equals; the award object was taken from the
				// adapter's items.
				this.activity.awardList.remove(this.award);

				this.activity.awardAdapter.setAwards(this.activity.awardList);
				this.activity.awardAdapter.notifyDataSetChanged();
				
				ToastUtil.showToast(activity, R.string.toast_delete_success);
				
				//删除后更新
				if (null != this.activity.bizCardInfo) {
				    // The cached card info is stored per account under local_bizCardInfo_ plus the
				    // account id, the same key the edit screens read.
				    String acctId = UserSession
				    .getAccountId(this.activity);
				    this.activity.bizCardInfo.setAwardList(this.activity.awardList);
				    CacheUtils.saveObject(this.activity, this.activity.bizCardInfo,
						    "local_bizCardInfo_" + acctId);
				}
				// RESULT_OK tells the screen that started this activity that the award list
				// changed.
				activity.setResult(Activity.RESULT_OK);

			} else if (rs.isFailure()) {
				// A failure result ends the session through logout.
				RequestManager.logout(this.activity);
			} else {
				String code = rs.getMessage();
				if (StringUtils.isNotEmpty(code)) {
					
					// A message that contains the network-exception text is not shown as a toast.
					if(!code.contains(activity.getString(R.string.network_exception))){
						ToastUtil.showToast(activity, rs.getMessage(), "201");
					}
				}
			}

		} else {
			// A null result comes only from a thrown exception in requestDelete.
			ToastUtil.showToast(activity,  R.string.toast_delete_fail);
		}

	}

	@Override
	protected ServiceCallback doInBackground(Void... params) {
		return this.requestDelete(params);
	}
	

	@Override
	protected void onPostExecute(ServiceCallback rs) {
		handleDeleteResult(rs);
	}

	@Override
	protected void onPreExecute() {
		this.activity.setMessage(R.string.progress_dialog_delete);
		this.activity.showDialog();
	}

}
