/*
 * Opens the host's name card when an online activity entry in the square list is tapped. A
 * logged-in user gets SuperNameCardActivity with the host account id under ".visited_accountId"; a
 * user who is not logged in sees the TipDialog register prompt. The entry is captured when the
 * listener is built, so each bound row needs its own instance.
 */
package com.dalnebex.android.ui.contactscircle.adapter;

import android.content.Intent;
import android.view.View;

import com.dalnebex.android.R;
import com.dalnebex.android.bean.square.BeanSquareOnlineActivity;
import com.dalnebex.android.session.UserSession;
import com.dalnebex.android.ui.namecard.SuperNameCardActivity;
import com.dalnebex.android.view.ToastUtil;
import com.dalnebex.android.view.TipDialog;

class OnlineActivityClickListener implements View.OnClickListener {

    final SquarePostAdapter adapter;
    private final BeanSquareOnlineActivity activity;

    OnlineActivityClickListener(SquarePostAdapter adapter,
                                BeanSquareOnlineActivity activity) {
        this.adapter = adapter;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (UserSession.isLoggedIn(adapter.context)) {
            if ("004002".equals("004001") && !UserSession.isUserValid(adapter.context)) {
                ToastUtil.showToast(adapter.context, R.string.not_audit);
                return;
            }

            Intent intent = new Intent(adapter.context, SuperNameCardActivity.class);
            // The extra carries the host's account id, not an id of the activity itself, so the
            // name card shown is the host's.
            intent.putExtra(".visited_accountId", activity.getOnlineActivityHostAccountId());
            adapter.context.startActivity(intent);
        } else {
            TipDialog.newBuilder(adapter.context).showRegisterPrompt(0, 0).show();
        }
    }

}
