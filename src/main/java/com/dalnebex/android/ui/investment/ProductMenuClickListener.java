/*
 * Handles taps on the empty layout while the product menu is active: logged-out users get a prompt
 * dialog, and everyone else gets the product popup.
 */
package com.dalnebex.android.ui.investment;

import android.view.View;

import com.dalnebex.android.R;
import com.dalnebex.android.session.UserSession;
import com.dalnebex.android.view.TipDialog;
import com.dalnebex.android.view.ToastUtil;

class ProductMenuClickListener implements View.OnClickListener {
	final InvestmentFragment owner;
	ProductMenuClickListener(InvestmentFragment owner){
		this.owner = owner;
	}
	@Override
	public void onClick(View v) {
		if (!UserSession.isLoggedIn(owner.getActivity())) {
    		TipDialog.showPromptDialog(owner.getActivity(), 0, 0);
    	} else if ("004002".equals("004001") && !UserSession.isUserValid(owner.getActivity())) {
    		ToastUtil.showToast(owner.getActivity(), R.string.func_visit_visitprod_alert);
    	} else {
    		// Offsets are integer pixels. A layout bottom of 300 gives y = 350, and a 720 px wide
    		// display gives x = 720 / 50 = 14, measured in from the right edge.
    		int y = owner.getEmptyLayout().getBottom() + 50;
    		int x = owner.getActivity().getWindowManager().getDefaultDisplay().getWidth() / 50;
        	owner.showProductPopup(x, y);
    	}
	}
    
}
