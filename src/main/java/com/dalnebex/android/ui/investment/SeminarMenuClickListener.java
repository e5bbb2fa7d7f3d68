/*
 * Handles taps on the empty layout while the seminar menu is active: logged-out users get a prompt
 * dialog, and everyone else gets the seminar popup at the same offsets as the product popup.
 */
package com.dalnebex.android.ui.investment;

import android.view.View;

import com.dalnebex.android.R;
import com.dalnebex.android.session.UserSession;
import com.dalnebex.android.view.TipDialog;
import com.dalnebex.android.view.ToastUtil;

class SeminarMenuClickListener implements View.OnClickListener {
	final InvestmentFragment owner;
	SeminarMenuClickListener(InvestmentFragment owner){
		this.owner = owner;
	}
	@Override
	public void onClick(View v) {
		if (!UserSession.isLoggedIn(owner.getActivity())) {
    		TipDialog.showPromptDialog(owner.getActivity(), 0, 0);
    	} else if ("004002".equals("004001") && !UserSession.isUserValid(owner.getActivity())) {
    		ToastUtil.showToast(owner.getActivity(), R.string.func_visit_visitprod_alert);
    	} else {
    		// A 1080 px wide display gives x = 21 (1080 / 50, truncated); y sits 50 px below the
    		// empty layout's bottom.
    		int y = owner.getEmptyLayout().getBottom() + 50;
    		int x = owner.getActivity().getWindowManager().getDefaultDisplay().getWidth() / 50;
        	owner.showSeminarPopup(x, y);
    	}
	}
    
}
