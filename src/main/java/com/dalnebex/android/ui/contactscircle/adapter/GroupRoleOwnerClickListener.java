/*
 * Opens the group owner's name card when an avatar in a GroupRoleCardAdapter row is tapped. A
 * logged-in user gets SuperNameCardActivity with the owner id under ".visited_accountId". A user
 * who is not logged in sees the TipDialog register prompt, built with different arguments from the
 * other owner listeners.
 */
package com.dalnebex.android.ui.contactscircle.adapter;

import android.content.Intent;
import android.view.View;

import com.dalnebex.android.R;
import com.dalnebex.android.bean.group.Group;
import com.dalnebex.android.session.UserSession;
import com.dalnebex.android.ui.namecard.SuperNameCardActivity;
import com.dalnebex.android.view.ToastUtil;
import com.dalnebex.android.view.TipDialog;

class GroupRoleOwnerClickListener implements View.OnClickListener {

    final GroupRoleCardAdapter adapter;
    private final Group group;

    GroupRoleOwnerClickListener(GroupRoleCardAdapter adapter, Group group) {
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

            Intent intent = new Intent(adapter.context, SuperNameCardActivity.class);
            intent.putExtra(".visited_accountId", group.getGroupOwnerId());
            adapter.context.startActivity(intent);
        } else {
            // Passes 1, 1 to showRegisterPrompt, where GroupOwnerClickListener and the square
            // listeners pass 0, 0.
            TipDialog.newBuilder(adapter.context).showRegisterPrompt(1, 1).show();
        }
    }

}
