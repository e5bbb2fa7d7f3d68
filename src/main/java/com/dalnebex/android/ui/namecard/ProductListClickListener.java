/*
 * Opens the product list for the visited account, or for the current account when the visited ID
 * is empty, so the extra is always filled from one of the two.
 */
package com.dalnebex.android.ui.namecard;

import android.content.Intent;
import android.view.View;

import com.common.lib.util.StringUtils;

class ProductListClickListener implements View.OnClickListener {
    final SuperNameCardActivity activity;

    ProductListClickListener(SuperNameCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(activity, ProductListActivity.class);
        if(StringUtils.isNotEmpty(activity.visitedAccountId)){
            i.putExtra(".visited_accountId", activity.visitedAccountId);
        }else{
            i.putExtra(".visited_accountId", activity.currentAccountId);
        }
        activity.startActivity(i);
    }
}
