/*
 * On click, opens ChatActivity for the shown contact, passing the activity's current groupId and
 * friendInfo as extras. A successful RelationRequestTask may have replaced groupId before this
 * click.
 */
package com.dalnebex.android.ui.namecard;

import android.content.Intent;
import android.view.View;

import com.dalnebex.android.ui.chat.ChatActivity;

class OpenChatButtonClickListener implements View.OnClickListener
{
	final SuperNameCardActivity activity;

	OpenChatButtonClickListener(SuperNameCardActivity activity) {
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
