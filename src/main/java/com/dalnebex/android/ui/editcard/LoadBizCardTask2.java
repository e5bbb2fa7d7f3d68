/*
 * Reloads the editable card in the background, showing progress while it runs. On the UI thread it
 * ends the pull-to-refresh and hides progress. It then branches on the result: success is stored,
 * cached and displayed, a failure result logs the user out, other results toast the server
 * message, and null shows a generic toast.
 */
package com.dalnebex.android.ui.editcard;

import android.os.AsyncTask;

import com.common.lib.util.CacheUtils;
import com.common.lib.util.StringUtils;
import com.common.lib.log.Logger;
import com.dalnebex.android.R;
import com.dalnebex.android.bean.BizCardInfo;
import com.dalnebex.android.service.RequestManager;
import com.dalnebex.android.service.ServiceManager;
import com.dalnebex.android.view.ToastUtil;

class LoadBizCardTask2 extends AsyncTask<Void, Void, BizCardInfo> {
	final EditNameCardActivity activity;
	LoadBizCardTask2(EditNameCardActivity activity) {
		this.activity=activity;
	}
	@Override
	protected void onPreExecute() {
		activity.showProgress();
	}
	@Override
	protected BizCardInfo doInBackground(Void... params) {
		BizCardInfo result = null;
		// Any exception is logged and becomes a null result, which onPostExecute reports with the
		// generic no-result toast.
		try {
			result = ServiceManager.fetchBizCardInfoForEdit(activity);
		} catch (Exception e) {
			Logger.logError("EditNameCardActivity", e.getMessage(), e);
		}
		return result;
	}
	@Override
	protected void onPostExecute(BizCardInfo result) {
		activity.hideProgress();
		// Called before any branch, so the refresh indicator stops whatever the outcome.
		activity.scrollView.onRefreshComplete();
		if (result != null) {
			if (result.isSuccess()) {
				activity.bizCard = result;
	            // Cached under "local_bizCardInfo_" plus the user id, so each user keeps a
	            // separate copy. The update tasks rewrite the same key.
	            CacheUtils.saveObject(activity, result, "local_bizCardInfo_"+activity.userId);
	            if(activity.bizCard != null){
	            	activity.fillCardData();
	            }
			} else if (result.isFailure()) {
				RequestManager.logout(activity);
			} else {
				String msg = result.getMessage();
				// Empty messages and those containing the base_no_memory text are not shown.
				if (StringUtils.isNotEmpty(msg)&&!msg.contains(activity.getString(R.string.base_no_memory))) {
					ToastUtil.showToast(activity, result.getMessage(),"201");
				}
			}
		} else {
			ToastUtil.showToast(activity, R.string.msg_not_nullresult);
		}
	}
}
