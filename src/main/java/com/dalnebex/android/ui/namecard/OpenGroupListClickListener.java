/*
 * On click, opens GroupListActivity for the account whose card is shown.
 */
package com.dalnebex.android.ui.namecard;

import android.content.Intent;
import android.view.View;

import com.common.lib.util.StringUtils;

class OpenGroupListClickListener implements View.OnClickListener
{
	final SuperNameCardActivity activity;

	OpenGroupListClickListener(SuperNameCardActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick( View v )
	{
		Intent mIntent = new Intent( activity, GroupListActivity.class );
		String accountId = activity.visitedAccountId;
		// With no visited account the card is the user's own, so the activity's currentAccountId
		// is sent in place of the empty id.
		if ( StringUtils.isEmpty( activity.visitedAccountId ) )
			accountId = activity.currentAccountId;
		mIntent.putExtra( ".visited_accountId", accountId );
		activity.startActivity( mIntent );
	}
}
