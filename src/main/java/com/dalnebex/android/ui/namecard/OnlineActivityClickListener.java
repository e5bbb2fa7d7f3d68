/*
 * Opens the online-activity list for an account.
 */
package com.dalnebex.android.ui.namecard;

import android.content.Intent;
import android.view.View;

import com.common.lib.util.StringUtils;

class OnlineActivityClickListener implements View.OnClickListener {
    final SuperNameCardActivity activity;

    OnlineActivityClickListener(SuperNameCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(activity, OnlineActivityListActivity.class);
        // The visited account is used when it is not empty. Otherwise the current account ID is
        // sent, so the extra is set on every tap.
        if(StringUtils.isNotEmpty(activity.visitedAccountId)){
            i.putExtra(".visited_accountId", activity.visitedAccountId);
        }else{
            i.putExtra(".visited_accountId", activity.currentAccountId);
        }
        activity.startActivity(i);
    }
}
