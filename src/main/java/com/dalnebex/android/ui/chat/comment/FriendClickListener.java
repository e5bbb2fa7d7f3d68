package com.dalnebex.android.ui.chat.comment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.common.lib.log.Logger;
import com.dalnebex.android.bean.FriendList.Friend;
import com.dalnebex.android.ui.namecard.SuperNameCardActivity;

/**
 * Class Name : FriendClickListener<br/>
 * Description : 用户点击监听者
 */
class FriendClickListener implements AdapterView.OnItemClickListener {

	private final CommentFragment fragment;

	FriendClickListener(CommentFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		try {
			// A null row opens nothing. Any exception from the cast or the start is logged and the
			// tap is ignored.
			Friend obj = (Friend) parent.getItemAtPosition(position);
			if (obj != null) {
				Intent intent = new Intent(fragment.getActivity(), SuperNameCardActivity.class);
				intent.putExtra(".visited_accountId", obj.getAccountId());
				fragment.startActivity(intent);
			}
		} catch (Exception e) {
			Logger.error(CommentFragment.TAG, e.getMessage(), e);
		}
	}

}
