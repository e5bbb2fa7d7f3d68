/*
 * Opens MyFriendCircleActivity from the contacts fragment for a logged-in user and passes a type
 * flag in the intent. A user who is not logged in sees the TipDialog prompt, and the method
 * returns before any intent is built.
 */
package com.dalnebex.android.ui.contactscircle;

import android.content.Intent;
import android.view.View;

import com.dalnebex.android.R;
import com.dalnebex.android.session.UserSession;
import com.dalnebex.android.ui.friendcircle.MyFriendCircleActivity;
import com.dalnebex.android.view.ToastUtil;
import com.dalnebex.android.view.TipDialog;

class MyFriendCircleClickListener implements android.view.View.OnClickListener {

    final ContactsCircleFragment fragment;

    MyFriendCircleClickListener(ContactsCircleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

        if (!UserSession.isLoggedIn(fragment.getActivity())) {
            TipDialog.showPromptDialog(fragment.getActivity(), 0, 0);
            return;
        }
        if ("004002".equals("004001") && !UserSession.isUserValid(fragment.getActivity())) {
            ToastUtil.showToast(fragment.getActivity(), R.string.not_audit);
            return;
        } else {
            Intent intent = new Intent(fragment.getActivity(), MyFriendCircleActivity.class);
            // The value is the string "0", not an int, so the receiver has to read it with
            // getStringExtra; getIntExtra would fall back to its default.
            intent.putExtra(".renmai_type", "0");
            fragment.startActivity(intent);
        }
    }

}
