/*
 * Relays tab-strip selection to the fragment: position 0 applies the product tab state, and any
 * other position applies the seminar tab state.
 */
package com.dalnebex.android.ui.investment;

import com.dalnebex.android.view.OnTabSelectedListener;

class InvestmentPageListener implements OnTabSelectedListener {
	final InvestmentFragment owner;
	InvestmentPageListener(InvestmentFragment owner){
		this.owner = owner;
	}
	@Override
	public void onTabSelected(int position) {
		if (0 == position) {
			owner.showProductTab();
		} else {
			owner.showSeminarTab();
		}
	}
}
