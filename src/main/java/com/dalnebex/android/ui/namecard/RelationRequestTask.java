/*
 * Sends a relationship change for one account off the main thread and applies the server's reply
 * to SuperNameCardActivity. While the request runs, progressDialog2 is shown. On success the task
 * updates the activity's groupId and relationStatus and the shared static cachedNames list, then
 * refreshes the status display. It may also start a SendNoticeMessageTask to notify the other
 * user. A failure reply logs the user out, and any other reply shows a message.
 */
package com.dalnebex.android.ui.namecard;

import android.os.AsyncTask;

import com.dalnebex.android.R;
import com.dalnebex.android.bean.RelationShip;
import com.dalnebex.android.service.RequestManager;
import com.dalnebex.android.service.ServiceManager;
import com.dalnebex.android.view.ToastUtil;
import com.common.lib.util.StringUtils;
import com.common.lib.log.Logger;

import java.util.ArrayList;

class RelationRequestTask extends AsyncTask<Void, Void, RelationShip>
{
	final SuperNameCardActivity activity;
	
	private String accountId;
	/**
	 * This is the status this task asks for. activity.relationStatus is a separate value that is
	 * overwritten with the status the server returns.
	 */
	private String relationStatus;
	private String operationCode;

	public RelationRequestTask(SuperNameCardActivity activity, String accountId, String relationStatus, String operationCode) {
		this.activity = activity;
		this.accountId = accountId;
		this.relationStatus = relationStatus;
		this.operationCode = operationCode;
	}
	
	@Override
	protected void onPreExecute()
	{
		activity.progressDialog2.show();
	}

	@Override
	protected RelationShip doInBackground( Void... params )
	{
		return requestInBackground( params );
	}

	@Override
	protected void onPostExecute( RelationShip relationSet )
	{
		handleRelationResult( relationSet );
	}
	
	protected RelationShip requestInBackground( Void... params )
	{
		RelationShip relationSet = null;
		try
		{
			// The third argument is always passed as an empty string. Any exception leaves the
			// result null, which handleRelationResult reports as request_failure.
			relationSet = ServiceManager.setRelationshipStatus( activity, accountId, "", relationStatus, operationCode );
		}
		catch ( Exception e )
		{
			Logger.error( "SuperNameCardActivity", e.getMessage(), e );
		}
		return relationSet;
	}

	protected void handleRelationResult( RelationShip result )
	{
		activity.progressDialog2.dismiss();
		if ( result != null )
		{
			if ( result.isSuccess() )
			{
				// The group id is replaced only when the reply carries one, so an earlier id
				// survives replies without it.
				if ( StringUtils.isNotEmpty( result.getGroupId() ) )
					activity.groupId = result.getGroupId();
				activity.relationStatus = result.getRelationStatus();
				
				// The cachedNames list only changes when the activity's relationCode is 017004 or
				// 017003. For example, with relationCode 017004, a reply status of 017004 removes
				// the user's id, while a reply of 017001 adds it.
				if ( "017004".equals( activity.relationCode ) || "017003".equals( activity.relationCode ) )
				{
					if ( activity.relationStatus.equals( activity.relationCode ) ) 
					{
						if ( SuperNameCardActivity.cachedNames != null && SuperNameCardActivity.cachedNames.size() > 0 )
							SuperNameCardActivity.cachedNames.remove( activity.userInfo.getAccountId() );
					}
					else
					{
						if ( SuperNameCardActivity.cachedNames != null && SuperNameCardActivity.cachedNames.size() > 0 )
							SuperNameCardActivity.cachedNames.add( activity.userInfo.getAccountId() );
						else
						{
							// A list that is null or empty is replaced by a new list holding just
							// this id.
							SuperNameCardActivity.cachedNames = new ArrayList<String>();
							SuperNameCardActivity.cachedNames.add( activity.userInfo.getAccountId() );
						}
					}
				}
				
				activity.setNewRelationStatus( activity.relationStatus );
				// The button is disabled only when both the requested status and the returned
				// status are 017004. It then shows a fixed label.
				if ( "017004".equals( relationStatus ) && "017004".equals( activity.relationStatus ) )
				{
					activity.primaryButton.setText( "等待验证" );
					activity.primaryButton.setEnabled( false );
				}
				if ( result.getMessageShowInNoticeCenter() != null && result.getMessageShowInNoticeCenter().size() != 0 )
				{
					// Only the first notice message is sent, and only when it is non-empty. It
					// goes to the same account the request targeted.
					String noticeMessage = result.getMessageShowInNoticeCenter().get( 0 );
					if ( StringUtils.isNotEmpty( noticeMessage ) )
						new SendNoticeMessageTask( activity, accountId, noticeMessage ).execute( new Void[0] );
				}
				ToastUtil.showToast( activity, R.string.relation_request_success );
			}
			else if ( result.isFailure() )
				RequestManager.logout( activity );
			else
			{
				String tips = result.getMessage();
				if ( StringUtils.isNotEmpty( tips ) && !tips.contains( activity.getString( R.string.request_failure_1 ) ) )
					ToastUtil.showToast( activity, result.getMessage(), "201" );
			}
		}
		else
			ToastUtil.showToast( activity, R.string.request_failure );
	}
}
