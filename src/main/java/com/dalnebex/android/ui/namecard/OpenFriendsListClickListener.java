/*
 * On click, opens FriendsListActivity for the visited account id, with list type 0 in the
 * ".namecard_friends_type" extra.
 */
package com.dalnebex.android.ui.namecard;

import android.content.Intent;
import android.view.View;

class OpenFriendsListClickListener implements View.OnClickListener
{
	final SuperNameCardActivity activity;

	OpenFriendsListClickListener(SuperNameCardActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick( View v )
	{
		Intent mIntent = new Intent( activity, FriendsListActivity.class );
		mIntent.putExtra( ".visited_accountId", activity.visitedAccountId );
		mIntent.putExtra( ".namecard_friends_type", 0 );
		activity.startActivity( mIntent );
	}
}
