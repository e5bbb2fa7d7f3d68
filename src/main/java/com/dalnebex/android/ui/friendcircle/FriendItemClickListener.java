/*
 * Opens SuperNameCardActivity for the tapped friend, passing the friend's account id under the
 * ".visited_accountId" extra.
 */
package com.dalnebex.android.ui.friendcircle;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.common.lib.log.Logger;
import com.dalnebex.android.bean.FriendCircleList.Friend;
import com.dalnebex.android.ui.namecard.SuperNameCardActivity;

class FriendItemClickListener implements AdapterView.OnItemClickListener {//点击好友时打开个人名片详细
	final FriendCircleListFragment fragment;
	FriendItemClickListener(FriendCircleListFragment fragment){
		this.fragment=fragment;
	}
	@Override
	public void onItemClick(AdapterView<?> adapter, View view, int position,
			long arg3) {
		try {
			// A null item is skipped, and any exception, such as a failed cast, is only logged, so
			// such a tap opens nothing.
			Friend friend = (Friend) adapter.getItemAtPosition(position);
			if (friend != null) {
				final Intent intent = new Intent(fragment.getActivity(), SuperNameCardActivity.class);
				intent.putExtra(".visited_accountId", friend.getAccountId());//传递ID		
				fragment.startActivity(intent);
			}
		} catch (Exception e) {
			Logger.log("Fragment_FriendCircleList",e.getMessage(), e);
		}
		
	}

}
