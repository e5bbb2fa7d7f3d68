/*
 * Handles taps on the title-bar plus icon. A logged-out user gets the shared login prompt dialog;
 * otherwise the fragment's popup menu, built in initPopupMenu, drops down under the icon.
 */
package com.dalnebex.android.ui.chat;

import android.view.View;

import com.dalnebex.android.R;
import com.dalnebex.android.session.UserSession;
import com.dalnebex.android.view.TipDialog;
import com.dalnebex.android.view.ToastUtil;

class AddMenuClickListener implements
		android.view.View.OnClickListener {

	final ChatListFragment chatFragment;

	AddMenuClickListener(ChatListFragment fragment) {
		this.chatFragment = fragment;
	}

	@Override
	public void onClick(View view) {
		if (!UserSession.isLoggedIn(this.chatFragment
				.getActivity())) {
			TipDialog.showPromptDialog(this.chatFragment.getActivity(),
					0, 0);
		} else if (("004002"
				.equals("004001"))
				&& (!UserSession
						.isUserValid(this.chatFragment.getActivity()))) {
			ToastUtil.showToast(this.chatFragment.getActivity(),
					R.string.error_need_invest_member);
		} else {
			// Anchoring to moreIcon places the popup just below the icon. The popup is focusable
			// and outside-touchable, so a tap anywhere else closes it again.
			this.chatFragment.popupWindow
					.showAsDropDown(this.chatFragment.moreIcon);
		}
	}

}
