/*
 * Runs the same session checks as the other topic detail handlers, then starts
 * SuperNameCardActivity with the tapped account id in the ".visited_accountId" extra.
 */
package com.dalnebex.android.ui.topic;

import android.content.Intent;

import com.common.lib.util.StringUtils;
import com.dalnebex.android.adapter.OnAccountIdClickListener;
import com.dalnebex.android.session.UserSession;
import com.dalnebex.android.ui.namecard.SuperNameCardActivity;
import com.dalnebex.android.view.TipDialog;
import com.dalnebex.android.view.ToastUtil;

/**
 * 列表现实头像，点击头像引用名片界面
 */
class VisitNameCardCallback implements OnAccountIdClickListener {
	final Activity_TopicDetail activity;
	
	
	VisitNameCardCallback(Activity_TopicDetail activity) {
		this.activity = activity;
	}


	@Override
	public void onAccountIdClick(String accountId) {
		// A logged-out user gets the prompt dialog instead, and no name card is opened.
		if (!UserSession.isLoggedIn(activity)) {
            TipDialog.showPromptDialog(activity, 1, 1);
            return;
        }
        if ("004002".equals("004001") && !UserSession.isUserValid(activity)) {
            ToastUtil.showToast(activity, 2131034141);
            return;
        }

        // An empty accountId passes the session checks but opens nothing.
        if (StringUtils.isNotEmpty(accountId)) {
            Intent intent = new Intent(activity,
                    SuperNameCardActivity.class);
            intent.putExtra(".visited_accountId"
                    , accountId);
            activity.startActivity(intent);
        }
        
	}

}
