/*
 * Starts InviteFriendsActivity from the hosting fragment when tapped; FriendCircleFragment
 * attaches it to the title bar's more icon, shown with the ic_more_switch image.
 */
package com.dalnebex.android.ui.friendcircle;

import android.content.Intent;
import android.view.View;

import com.dalnebex.android.ui.my.InviteFriendsActivity;

class OpenInviteFriendsListener implements View.OnClickListener {
	final FriendCircleFragment fragment;
	OpenInviteFriendsListener(FriendCircleFragment fragment){
		this.fragment=fragment;
	}
	@Override
	public void onClick(View v) {//打开邀请朋友界面
		Intent intent = new Intent(fragment.getActivity(), InviteFriendsActivity.class);
		fragment.startActivity(intent);
	}

}
