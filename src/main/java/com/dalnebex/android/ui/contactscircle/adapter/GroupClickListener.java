/*
 * Opens a group owner's name card when a group entry in the square post list is tapped. A
 * logged-in user gets SuperNameCardActivity, started from the adapter's context with the owner id
 * under ".visited_accountId". A user who is not logged in instead sees the register prompt built
 * by TipDialog.
 */
package com.dalnebex.android.ui.contactscircle.adapter;

import android.content.Intent;
import android.view.View;

import com.dalnebex.android.R;
import com.dalnebex.android.bean.square.BeanSquareGroup;
import com.dalnebex.android.session.UserSession;
import com.dalnebex.android.ui.namecard.SuperNameCardActivity;
import com.dalnebex.android.view.ToastUtil;
import com.dalnebex.android.view.TipDialog;

class GroupClickListener implements View.OnClickListener {

    final SquarePostAdapter adapter;
    private final BeanSquareGroup group;

    GroupClickListener(SquarePostAdapter adapter, BeanSquareGroup group) {
        this.adapter = adapter;
        this.group = group;
    }

    @Override
    public void onClick(View v) {
        if (UserSession.isLoggedIn(adapter.context)) {
            if ("004002".equals("004001")
                    && !UserSession.isUserValid(adapter.context)) {
                ToastUtil.showToast(adapter.context, R.string.not_audit);
                return;
            }

            // No intent flags are added, so the adapter's context has to be an Activity for
            // startActivity to work.
            Intent intent= new Intent(adapter.context, SuperNameCardActivity.class);
            intent.putExtra(".visited_accountId", group.getGroupOwnerId());
            adapter.context.startActivity(intent);
        } else {
            TipDialog.newBuilder(adapter.context).showRegisterPrompt(0, 0).show();
        }
    }

}
