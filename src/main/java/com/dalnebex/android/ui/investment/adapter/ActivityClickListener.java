/*
 * Handles a tap on a host avatar in the activity list. A logged-out user gets a prompt dialog, a
 * logged-in user is taken to the host's name card when the activity carries a host account id, and
 * nothing happens otherwise.
 */
package com.dalnebex.android.ui.investment.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.dalnebex.android.R;
import com.dalnebex.android.bean.investment.OnlineActivitys;
import com.dalnebex.android.session.UserSession;
import com.dalnebex.android.ui.namecard.SuperNameCardActivity;
import com.dalnebex.android.view.TipDialog;
import com.dalnebex.android.view.ToastUtil;

class ActivityClickListener implements View.OnClickListener {
	
	/**
	 * The activity captured at bind time; the adapter sets a new listener on each bind, so a
	 * recycled row points at its current activity.
	 */
	private final OnlineActivitys activity;
	final ActivityAdapter adapter;

	ActivityClickListener(ActivityAdapter adapter, OnlineActivitys activity){
		this.adapter = adapter;
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		if (!UserSession.isLoggedIn(adapter.context)) {
    		TipDialog.showPromptDialog(adapter.context, 0, 0);
    	} else if ("004002".equals("004001") && !UserSession.isUserValid(adapter.context)) {
    		ToastUtil.showToast(adapter.context, R.string.func_visit_visitprod_alert);
    	} else if (!TextUtils.isEmpty(activity.getOnlineActivity().getOnlineActivityHostAccountId()) && UserSession.isLoggedIn(adapter.context) ){
        	if ("004002".equals("004001") && !UserSession.isUserValid(adapter.context)) {
        		ToastUtil.showToast(adapter.context, R.string.func_visit_visitprod_alert);
        	} else {
        		// The adapter's context starts the activity with no extra intent flags, so the
        		// adapter should be created with an Activity context. The host account id travels
        		// under the ".visited_accountId" extra.
        		Intent intent = new Intent(adapter.context, SuperNameCardActivity.class);
        		intent.putExtra(".visited_accountId", activity.getOnlineActivity().getOnlineActivityHostAccountId());
        		adapter.context.startActivity(intent);
        	}
        }
	}

}
