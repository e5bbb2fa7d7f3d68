/*
 * Sends one account's blacklist setting to the server off the UI thread, then updates
 * BlacklistActivity. A dialog shows before the request and is dismissed when it returns. On
 * success the friend at the stored position has its local blacklist flag flipped, and the adapter
 * redraws.
 */
package com.dalnebex.android.ui.my;

import android.os.AsyncTask;

import com.common.lib.log.Logger;
import com.common.lib.util.StringUtils;
import com.dalnebex.android.R;
import com.dalnebex.android.bean.ServiceCallback;
import com.dalnebex.android.service.RequestManager;
import com.dalnebex.android.service.ServiceManager;
import com.dalnebex.android.view.ToastUtil;

class ToggleBlacklistTask extends AsyncTask<Void, Void, ServiceCallback>{

	final BlacklistActivity activity;
	private String accountId;
	private int blacklist;
	private int position;
	
	public ToggleBlacklistTask(BlacklistActivity activity,String accountId,int blacklist,int position){
		this.activity = activity;
		this.accountId = accountId;
		this.blacklist = blacklist;
		this.position =  position;
	}
	
	protected ServiceCallback requestInBackground(Void... params){
		ServiceCallback result = null;
		try{
			// blacklist goes through as the caller gave it: the 1 or 0 that
			// BlacklistToggleListener takes from the friend's current flag.
			result = ServiceManager.setStatusInBlacklist(activity,accountId,blacklist);
		}catch(Exception e){
			// Any exception is logged and leaves result null, which is then reported as a failed
			// request.
			Logger.error(activity.logTag, e.toString(), e);
		}
		return result;
	}
	
	protected void onToggleResult(ServiceCallback result){
		super.onPostExecute(result);
		activity.dismissDialog();
		
		if(result != null){
			if(result.isSuccess()){
				// The flip assumes position still points to the same friend in
				// activity.friendList; the adapter reads this flag to pick the button text.
				if(activity.friendList.get(this.position).isBlacklist()){
					activity.friendList.get(this.position).setBlacklist(false);
				}else{
					activity.friendList.get(this.position).setBlacklist(true);
				}
				
				activity.blacklistAdapter.notifyDataSetChanged();
			}else if(result.isFailure()){
				// A failure status ends the session through RequestManager.logout; other statuses
				// show a non-empty server message.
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
	protected ServiceCallback doInBackground(Void... params) {
		return requestInBackground(params);
	}

	@Override
	protected void onPostExecute(ServiceCallback result) {
		onToggleResult(result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		activity.showDialog();
	}
	
	
}
