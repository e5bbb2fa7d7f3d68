/*
 * Handles taps on the home screen's publish button. A user who is not logged in gets a prompt
 * dialog; otherwise SquareDynamicFabuActivity160 opens.
 */
package com.dalnebex.android.ui.home;

import android.content.Intent;
import android.view.View;

import com.dalnebex.android.R;
import com.dalnebex.android.session.UserSession;
import com.dalnebex.android.ui.SquareDynamicFabuActivity160;
import com.dalnebex.android.view.ToastUtil;
import com.dalnebex.android.view.TipDialog;

class PublishClickListener implements View.OnClickListener {

    final HomeActivity activity;

    PublishClickListener(HomeActivity pActivity) {
        this.activity = pActivity;
    }

    @Override
    public void onClick(View view) {

        // Login is checked on each tap rather than at construction, so a user who logs in later
        // can go on without the listener being recreated.
        if (!UserSession.isLoggedIn(this.activity.getActivity())) {

            TipDialog.showPromptDialog(this.activity.getActivity(), 0, 0);

        } else if ("004002".equals("004001")
                && !UserSession.isUserValid(this.activity.getActivity())) {

            ToastUtil.showToast(this.activity.getActivity(), R.string.validate_toast);

        } else {

            Intent intent = new Intent(this.activity.getActivity(), SquareDynamicFabuActivity160.class);
            // Started through the HomeActivity instance rather than through its host's context.
            this.activity.startActivity(intent);

        }

    }

}
