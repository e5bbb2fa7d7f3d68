/*
 * Ends one product detail request. Success hides the state overlay and fills the screen through
 * showProduct; failure shows the overlay's loading panel, where a tap retries.
 */
package com.dalnebex.android.ui.investment.products;

import com.dalnebex.android.bean.investment.BeanProduct;
import com.dalnebex.android.service.ResultCallback;

class ProductLoadCallback implements ResultCallback<BeanProduct> {
	final ProductDetailFragment owner;

	ProductLoadCallback(ProductDetailFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onFailure() {
		owner.showLoading();
	}

	@Override
	public void onSuccess(BeanProduct result) {
		owner.hideLoading();
		owner.showProduct(result);
	}
}
