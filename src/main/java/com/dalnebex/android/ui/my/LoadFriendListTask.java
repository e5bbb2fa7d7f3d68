/*
 * Loads the blacklist for BlacklistActivity off the UI thread. onPreExecute shows the activity's
 * dialog, doInBackground calls ServiceManager.fetchBlacklist, and onPostExecute dismisses the
 * dialog, then either stores the list and refreshes the adapter or reports the error.
 */
package com.dalnebex.android.ui.my;

import android.os.AsyncTask;

import com.common.lib.log.Logger;
import com.common.lib.util.StringUtils;
import com.dalnebex.android.R;
import com.dalnebex.android.bean.FriendList;
import com.dalnebex.android.service.RequestManager;
import com.dalnebex.android.service.ServiceManager;
import com.dalnebex.android.view.ToastUtil;

class LoadFriendListTask extends AsyncTask<Void, Void, FriendList>{

	final BlacklistActivity activity;
	
	LoadFriendListTask(final BlacklistActivity activity) {
		this.activity = activity;
	}
	
	protected FriendList loadInBackground(Void ... params){
		FriendList result = null;
		// Any exception is logged and becomes a null result, which the result step reports as a
		// failed request.
		try{
			result = ServiceManager.fetchBlacklist(activity);
		}catch(Exception e){
			Logger.error(activity.logTag, e.toString(), e);
		}
		return result;
	}
	
	protected void onLoadResult(FriendList result){
		super.onPostExecute(result);
		activity.dismissDialog();
		
		if(result != null){
			if(result.isSuccess()){
				// The adapter reads activity.friendList directly, so the list is replaced before
				// notifyDataSetChanged redraws the rows.
				this.activity.friendList =  result.getFriendList();
				this.activity.blacklistAdapter.notifyDataSetChanged();
			}else if(result.isFailure()){
				// A failure status ends the session through RequestManager.logout; any other
				// status shows the server message if there is one.
				RequestManager.logout(activity);
			}else{
				String message = result.getMessage();
				if(StringUtils.isNotEmpty(message)){
					ToastUtil.showToast(activity, message, "201");
				}
			}
		}else{
			ToastUtil.showToast(activity, R.string.err_request_failed);
		}
	}
	
	@Override
	protected FriendList doInBackground(Void... params) {
		return loadInBackground(params);
	}

	@Override
	protected void onPostExecute(FriendList result) {
		onLoadResult(result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		activity.showDialog();
	}
	
	
}
