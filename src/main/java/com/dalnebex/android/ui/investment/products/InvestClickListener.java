/*
 * Handles taps on the detail screen's invest button. An empty amount field gets focus and an error
 * message; any other text goes to the fragment's InvestListener, if one is set.
 */
package com.dalnebex.android.ui.investment.products;

import android.view.View;
import com.common.lib.util.StringUtils;

class InvestClickListener implements View.OnClickListener {
	final ProductDetailFragment owner;

	InvestClickListener(ProductDetailFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		String investAmount = owner.amountInput.getText().toString();
		if (StringUtils.isEmpty(investAmount)) {
			owner.amountInput.requestFocus();
			owner.amountInput.setError(owner.getString(2131034791));
		} else {
			if (owner.listener != null) {
				owner.listener.onInvest(owner.product, investAmount);
			}
		}
	}
}
