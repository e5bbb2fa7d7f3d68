/*
 * Brings the state overlay back up through showError, then requests the fragment's current product
 * id again.
 */
package com.dalnebex.android.ui.investment.products;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
	final ProductDetailFragment owner;

	RetryClickListener(ProductDetailFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.showError();
		owner.loadProduct(owner.productId);
	}
}
