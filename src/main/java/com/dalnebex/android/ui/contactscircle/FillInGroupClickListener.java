/*
 * Runs when the top button that ContactsPageListener sets up for a non-first tab is tapped. A user
 * who is not logged in gets the TipDialog prompt and the method returns. A logged-in user has
 * FillInGroupInfoActivity started from the fragment, which is reached through the page listener.
 */
package com.dalnebex.android.ui.contactscircle;

import android.content.Intent;
import android.view.View;

import com.dalnebex.android.R;
import com.dalnebex.android.session.UserSession;
import com.dalnebex.android.ui.group.FillInGroupInfoActivity;
import com.dalnebex.android.view.ToastUtil;
import com.dalnebex.android.view.TipDialog;

class FillInGroupClickListener implements android.view.View.OnClickListener {

    final ContactsPageListener pageListener;

    FillInGroupClickListener(ContactsPageListener pageListener) {
        this.pageListener = pageListener;
    }

    @Override
    public void onClick(View v) {
        // getActivity() is read afresh on each use, so the fragment must still be attached when
        // the tap arrives.
        if (!UserSession.isLoggedIn(pageListener.fragment.getActivity())) {
            TipDialog.showPromptDialog(pageListener.fragment.getActivity(), 0, 0);
            return;
        }
        if ("004002".equals("004001") && !UserSession.isUserValid(pageListener.fragment.getActivity())) {
            ToastUtil.showToast(pageListener.fragment.getActivity(), R.string.not_audit);
            return;
        } else {
            pageListener.fragment.startActivity(new Intent(pageListener.fragment.getActivity(), FillInGroupInfoActivity.class));

        }
    }

}
