/*
 * Sends the set of selected account ids to the endorse service for one card, off the main thread.
 * submitInBackground turns the set into a JSON array string. On success, handleSubmitResult clears
 * the selection, reloads the card with LoadBizCardTask and confirms with a toast. progressDialog2
 * covers the whole request.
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

import java.util.Iterator;
import java.util.Set;

class SubmitSelectedIdsTask extends AsyncTask<Void, Void, ServiceCallback>
{
	final SuperNameCardActivity activity;
	
	private String accountId;
	private Set<String> accountIds;

	public SubmitSelectedIdsTask(SuperNameCardActivity activity, String accountId, Set accountIds) {
		this.activity = activity;
		this.accountId = accountId;
		this.accountIds = accountIds;
	}
	
	@Override
	protected void onPreExecute()
	{
		activity.progressDialog2.show();
	}

	@Override
	protected ServiceCallback doInBackground( Void... params )
	{
		return submitInBackground( params );
	}

	@Override
	protected void onPostExecute( ServiceCallback result )
	{
		handleSubmitResult( result );
	}

	protected ServiceCallback submitInBackground( Void... params )
	{
		ServiceCallback result = null;
		try
		{
			// Build a JSON array of the selected account ids
			String toAccountIds = "";
			// The ids appear in the set's own iteration order.
			Iterator<String> iter = accountIds.iterator();
			while ( iter.hasNext() )
			{
				String ac = iter.next();
				toAccountIds += "\"" + ac + "\",";
			}
			// Removing the last character drops the trailing comma. For example, ids a1 and b2
			// give "a1","b2", which becomes ["a1","b2"]. The only caller in this package,
			// SubmitSelectedClickListener, never starts the task with an empty set.
			toAccountIds = "[" + toAccountIds.substring( 0, toAccountIds.length() - 1 ) + "]";
			result = ServiceManager.endorseUser( activity, accountId, toAccountIds );

		}
		catch ( Exception e )
		{
			// On any exception the result stays null, and handleSubmitResult then shows
			// request_failure.
			Logger.error( "SuperNameCardActivity", e.getMessage(), e );
		}
		return result;
	}

	protected void handleSubmitResult( ServiceCallback result )
	{
		activity.progressDialog2.dismiss();
		if ( result != null )
		{
			if ( result.isSuccess() )
			{
				// The activity's selection is cleared only after success, so a failed submit keeps
				// the chosen ids for another try.
				activity.actionSet.clear();
				// The reload uses the same account id. If that id is empty, LoadBizCardTask uses
				// the logged-in user's card.
				new LoadBizCardTask( activity, accountId ).execute( new Void[0] );
				ToastUtil.showToast( activity, R.string.endorse_phrase_success );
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
