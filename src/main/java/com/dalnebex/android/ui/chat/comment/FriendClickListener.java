package com.dalnebex.android.ui.chat.comment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.common.lib.log.Logger;
import com.dalnebex.android.bean.BeanAtMeLists.AtMeList;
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
			// A null row opens nothing; otherwise the commenter's card opens. Any exception from the
			// start is logged and the tap is ignored.
			AtMeList obj = (AtMeList) parent.getItemAtPosition(position);
			if (obj != null) {
				Intent intent = new Intent(fragment.getActivity(), SuperNameCardActivity.class);
				intent.putExtra(".visited_accountId", obj.getCommentInfo().getAccountId());
				fragment.startActivity(intent);
			}
		} catch (Exception e) {
			Logger.error(CommentFragment.TAG, e.getMessage(), e);
		}
	}

}
