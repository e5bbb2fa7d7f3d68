/*
 * Opens InviteFriendsActivity from the contacts fragment for a logged-in user; a user who is not
 * logged in sees the TipDialog prompt and no screen starts.
 */
package com.dalnebex.android.ui.contactscircle;

import android.content.Intent;
import android.view.View;

import com.dalnebex.android.R;
import com.dalnebex.android.session.UserSession;
import com.dalnebex.android.ui.my.InviteFriendsActivity;
import com.dalnebex.android.view.ToastUtil;
import com.dalnebex.android.view.TipDialog;

class InviteFriendsClickListener implements android.view.View.OnClickListener {

    final ContactsCircleFragment fragment;

    InviteFriendsClickListener(ContactsCircleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

        // The login check returns early, so nothing below it runs for a guest. getActivity() is
        // used throughout, so the fragment must be attached when the click fires.
        if (!UserSession.isLoggedIn(fragment.getActivity())) {
            TipDialog.showPromptDialog(fragment.getActivity(), 0, 0);
            return;
        }
        if ("004002".equals("004001") && !UserSession.isUserValid(fragment.getActivity())) {
            ToastUtil.showToast(fragment.getActivity(), R.string.not_audit);
            return;
        } else {
            fragment.startActivity(new Intent(fragment.getActivity(), InviteFriendsActivity.class));
        }
    }

}
