/*
 * Click handler for one blacklist row's button: it keeps the friend and row position from bind
 * time and starts a ToggleBlacklistTask on the adapter's activity.
 */
package com.dalnebex.android.ui.my;

import android.view.View;

import com.dalnebex.android.bean.FriendList;

class BlacklistToggleListener implements View.OnClickListener{

	final BlacklistAdapter adapter;
	private final FriendList.Friend friend;
	private final int position;
	
	BlacklistToggleListener(BlacklistAdapter adapter,FriendList.Friend friend,int position) {
		this.adapter = adapter;
		this.friend =  friend;
		this.position = position;
	}
	@Override
	public void onClick(View v) {
		int blacklist = 1;
		// The task receives the friend's current flag, 1 when blacklisted and 0 otherwise.
		if(friend.isBlacklist()){
			blacklist = 1;
		}else{
			blacklist = 0;
		}
		new ToggleBlacklistTask(this.adapter.activity,friend.getAccountId(),blacklist,this.position).execute();
	}

}
