/*
 * On click, opens FriendListActivity for the visited account id, which is passed unchanged even
 * when it is empty.
 */
package com.dalnebex.android.ui.namecard;

import android.content.Intent;
import android.view.View;

class OpenFriendListClickListener implements View.OnClickListener
{
	final SuperNameCardActivity activity;

	OpenFriendListClickListener(SuperNameCardActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick( View v )
	{
		Intent mIntent = new Intent( activity, FriendListActivity.class );
		mIntent.putExtra( ".visited_accountId", activity.visitedAccountId );
		activity.startActivity( mIntent );
	}
}
