/*
 * Starts ChatActivity with the activity's groupId and friendInfo as extras. groupId can change
 * after a successful RelationRequestTask returns a non-empty group id.
 */
package com.dalnebex.android.ui.namecard;

import android.content.Intent;
import android.view.View;

import com.dalnebex.android.ui.chat.ChatActivity;

class OpenChatClickListener implements View.OnClickListener
{
	final SuperNameCardActivity activity;

	OpenChatClickListener(SuperNameCardActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick( View v )
	{
		Intent mIntent = new Intent( activity, ChatActivity.class );
		mIntent.putExtra( ".chatgroup_id", activity.groupId );
		mIntent.putExtra( ".friend", activity.friendInfo );
		activity.startActivity( mIntent );
	}
}
