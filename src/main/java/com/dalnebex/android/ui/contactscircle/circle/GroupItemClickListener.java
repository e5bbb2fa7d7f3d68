/*
 * Handles taps on the group list. It records the tapped group on the host activity and builds an
 * intent for the group detail page carrying the group id, started with request code 212 so the
 * host's onActivityResult can react. A logged-in valid user gets the page, a logged-in user who is
 * not valid gets a toast, and a user who is not logged in gets the register prompt.
 */
package com.dalnebex.android.ui.contactscircle.circle;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dalnebex.android.R;

import com.dalnebex.android.bean.group.Group;
import com.dalnebex.android.session.UserSession;
import com.dalnebex.android.ui.group.GroupDetailActivity;
import com.dalnebex.android.view.ToastUtil;
import com.dalnebex.android.view.TipDialog;

class GroupItemClickListener implements AdapterView.OnItemClickListener {
    final Activity_MyCirclelist host;

    GroupItemClickListener(Activity_MyCirclelist activity_MyCirclelist) {
        host = activity_MyCirclelist;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent;
        Group group = (Group) parent.getItemAtPosition(position);
        // A row with no group leaves intent null, so the tap does nothing.
        if (group != null) {
            host.selectedGroup = group;
            intent = new Intent(host, GroupDetailActivity.class);
            intent.putExtra(".chatgroup_id", group.getGroupId());
        } else {
            intent = null;
        }
        if (intent != null) {
            if (UserSession.isLoggedIn(host)) {
                // The two literals differ, so only UserSession.isUserValid decides here.
                if ("004002".equals("004001") || UserSession.isUserValid(host)) {
                    host.startActivityForResult( intent, 212);
                    return;
                } else {
                    ToastUtil.showToast(host, R.string.judging_userStatus_tip);
                    return;
                }
            }
            TipDialog.newBuilder(host).showRegisterPrompt(1, 1).show();
        }
    }
}
