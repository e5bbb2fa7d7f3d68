/*
 * Changes the visited account's blacklist state off the main thread and updates
 * SuperNameCardActivity's relation status from the reply. progressDialog2 is shown in onPreExecute
 * and dismissed when the result arrives. A success reply maps the action type to a new status. A
 * failure reply logs the user out, and any other reply toasts its message.
 */
package com.dalnebex.android.ui.namecard;

import android.os.AsyncTask;

import com.dalnebex.android.R;
import com.dalnebex.android.bean.ServiceCallback;
import com.dalnebex.android.service.RequestManager;
import com.dalnebex.android.service.ServiceManager;
import com.dalnebex.android.view.ToastUtil;
import com.common.lib.util.StringUtils;
import com.common.lib.log.Logger;

class SetBlacklistTask extends AsyncTask<Void, Void, ServiceCallback>
{
	final SuperNameCardActivity activity;
	
	private String accountId;
	/**
	 * The listeners in this package pass 0 from BlockOrReportItemClickListener and 1 from
	 * BlacklistOrReportItemClickListener.
	 */
	private int actionType;

	public SetBlacklistTask(SuperNameCardActivity activity, String accountId, int actionType) {
		this.activity = activity;
		this.accountId = accountId;
		this.actionType = actionType;
	}
	
	@Override
	protected void onPreExecute()
	{
		super.onPreExecute();
		activity.progressDialog2.show();
	}

	@Override
	protected ServiceCallback doInBackground( Void... params )
	{
		return updateInBackground( params );
	}

	@Override
	protected void onPostExecute( ServiceCallback result )
	{
		handleUpdateResult( result );
	}
	
	protected ServiceCallback updateInBackground( Void... params )
	{
		ServiceCallback serviceresult = null;
		try
		{
			// Any exception leaves serviceresult null, which handleUpdateResult reports as
			// request_failure.
			serviceresult = ServiceManager.setStatusInBlacklist( activity, accountId, actionType );
		}
		catch ( Exception e )
		{
			Logger.error( "SuperNameCardActivity", e.toString(), e );
		}
		return serviceresult;
	}
	
	protected void handleUpdateResult( ServiceCallback result )
	{
		super.onPostExecute( result );
		activity.progressDialog2.dismiss();
		if ( result != null )
		{
			if ( result.isSuccess() )
			{
				// Action 0 maps to status 017007; any other value, such as 1, maps to 017001. The
				// field and the display are updated together so they stay in step.
				if ( actionType == 0 )
				{
					activity.relationStatus = "017007";
					activity.setNewRelationStatus( "017007" );
				}
				else
				{
					activity.relationStatus = "017001";
					activity.setNewRelationStatus( "017001" );
				}
			}
			else if ( result.isFailure() )
				RequestManager.logout( activity );
			else
			{
				String tips = result.getMessage();
				// Unlike the other tasks here, any non-empty message is toasted, with no
				// request_failure_1 filter.
				if ( StringUtils.isNotEmpty( tips ) )
					ToastUtil.showToast( activity, tips, "201" );
			}
		}
		else
			ToastUtil.showToast( activity, R.string.request_failure );
	}
}
