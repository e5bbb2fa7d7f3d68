/*
 * Opens the name card of one common friend shown in a remind row, starting it from the adapter's
 * context. When UserSession.isLoggedIn reports no login, the tap does nothing.
 */
package com.dalnebex.android.ui.chat.adapter;

import android.content.Intent;
import android.view.View;

import com.dalnebex.android.bean.remind.CommonFriend;
import com.dalnebex.android.session.UserSession;
import com.dalnebex.android.ui.namecard.SuperNameCardActivity;

class CommonFriendClickListener implements View.OnClickListener {

	final RemindAdapter adapter;
	
	private final CommonFriend friend;

	CommonFriendClickListener(RemindAdapter adapter, CommonFriend friend) {
		
		this.adapter = adapter;
		this.friend = friend;
	}
	
	@Override
	public void onClick(View v) {
				
		if (UserSession.isLoggedIn(adapter.context)) {
			Intent intent = new Intent(adapter.context, SuperNameCardActivity.class);
			// The friend is captured when its chip is built, so the account id comes from the data
			// of that bind.
			intent.putExtra(".visited_accountId",friend.getAccountId());
			adapter.context.startActivity(intent);
		}
	}

}
