/*
 * Opens the share menu on the card screen with fixed flags.
 */
package com.dalnebex.android.ui.namecard;

import android.view.View;

import com.dalnebex.android.R;
import com.dalnebex.android.session.UserSession;
import com.dalnebex.android.view.ToastUtil;

class RefreshClickListener implements View.OnClickListener {
    final SuperNameCardActivity activity;

    RefreshClickListener(SuperNameCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        final boolean validateSession = "004002".equals("004001");
        // When session validation applies and the session is not valid, a toast says the session
        // has expired and the menu is not shown.
        if(validateSession && !UserSession.isUserValid(activity)){
            ToastUtil.showToast(activity, R.string.msg_su_session_expired);
            return;
        }
        activity.showShareMenu(true, true, false);
    }
}
