/*
 * Loads a business card off the main thread and applies it to SuperNameCardActivity.
 * loadCardInBackground resolves which account to fetch and calls the service. On the main thread,
 * handleCardResult ends the pull-to-refresh and then binds the card, logs the user out, or reports
 * a failed load, depending on the result. When the loaded card is the user's own, it is also saved
 * to the local cache.
 */
package com.dalnebex.android.ui.namecard;

import android.os.AsyncTask;
import android.view.View;

import com.dalnebex.android.R;
import com.dalnebex.android.bean.BizCardInfo;
import com.dalnebex.android.service.RequestManager;
import com.dalnebex.android.service.ServiceManager;
import com.dalnebex.android.session.UserSession;
import com.dalnebex.android.view.ToastUtil;
import com.common.lib.util.CacheUtils;
import com.common.lib.util.StringUtils;
import com.common.lib.log.Logger;

class LoadBizCardTask extends AsyncTask<Void, Void, BizCardInfo>
{
	final SuperNameCardActivity activity;
	
	/**
	 * Not final: an empty id is replaced by the logged-in user's id during the background step.
	 */
	private String accountId;

	public LoadBizCardTask(SuperNameCardActivity activity, String accountId) {
		this.activity = activity;
		this.accountId = accountId;
	}
	
	@Override
	protected void onPreExecute() {}

	@Override
	protected BizCardInfo doInBackground( Void... params )
	{
		return loadCardInBackground( params );
	}

	@Override
	protected void onPostExecute( BizCardInfo result )
	{
		handleCardResult( result );
	}
	
	protected BizCardInfo loadCardInBackground( Void... params )
	{
		BizCardInfo cardInfo = null;
		try
		{
			// An empty id means the card of the logged-in user
			if ( StringUtils.isEmpty( accountId ) )
			{
				accountId = UserSession.getAccountId( activity );
			}

			cardInfo = ServiceManager.fetchBizCardInfo( activity, accountId );
		}
		catch ( Exception e )
		{
			// Any exception leaves cardInfo null, which handleCardResult treats as a failed load.
			Logger.error( "SuperNameCardActivity", e.getMessage(), e );
		}
		return cardInfo;
	}
	
	protected void handleCardResult( BizCardInfo result )
	{
		// The refresh is ended before any branch runs, so the pull indicator stops on every
		// outcome, including a null result.
		activity.scrollView.onRefreshComplete();
		activity.scrollView.setVisibility( View.VISIBLE );
		if ( result != null )
		{
			if ( result.isSuccess() )
			{
				activity.onLoadSuccess();
				activity.bizCardInfo = result;
				// The card is cached only when no visited account is set, i.e. the user is viewing
				// their own card. The cache key is "local_bizCardInfo_" followed by the session
				// account id.
				if ( StringUtils.isEmpty( activity.visitedAccountId ) )
				{
					String accountId = UserSession.getAccountId( activity );
					String localkey = "local_bizCardInfo_" + accountId;
					CacheUtils.saveObject( activity, result, localkey );
				}
				if ( activity.bizCardInfo != null )
				{
					activity.scrollView.setVisibility( View.VISIBLE );
					activity.bindUserInfo();
				}
				else
					activity.scrollView.setVisibility( View.INVISIBLE );
			}
			else if ( result.isFailure() )
				RequestManager.logout( activity );
			else
			{
				String tips = result.getMessage();
				// A message containing the request_failure_1 text is not shown as a toast, but
				// onLoadFailed still runs.
				if ( StringUtils.isNotEmpty( tips ) && !tips.contains( activity.getString( R.string.request_failure_1 ) ) )
					ToastUtil.showToast( activity, result.getMessage(), "201" );
				activity.onLoadFailed();
			}
		}
		else
			activity.onLoadFailed();
	}
}
