/*
 * Starts Activity_MyCirclelist from the hosting fragment's activity when tapped;
 * FriendCircleFragment attaches it to the header's rl_invite_friend row.
 */
package com.dalnebex.android.ui.friendcircle;

import android.content.Intent;
import android.view.View;

import com.dalnebex.android.ui.contactscircle.circle.Activity_MyCirclelist;

class OpenCircleListListener implements View.OnClickListener{//打开传送进圈的List页
	final FriendCircleFragment fragment;
	OpenCircleListListener(FriendCircleFragment fragment){
		this.fragment=fragment;
	}
	@Override
	public void onClick(View arg0) {
		Intent intent = new Intent(fragment.getActivity(), Activity_MyCirclelist.class);
		fragment.startActivity(intent);
	}

}
