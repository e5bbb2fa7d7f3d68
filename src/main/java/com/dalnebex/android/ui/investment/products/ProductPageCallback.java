/*
 * Carries one search request's page, refresh flag and paging type to
 * ProductListFragment.handleProductsResult, with no message. A failure passes the page to
 * handleError, which steps the counter back.
 */
package com.dalnebex.android.ui.investment.products;

import com.dalnebex.android.bean.investment.BeanProducts;
import com.dalnebex.android.service.ResultCallback;

class ProductPageCallback implements ResultCallback<BeanProducts> {
	final ProductListFragment owner;

	private final int page;
	private final Boolean refresh;
	private final String type;

	ProductPageCallback(ProductListFragment owner, int page,Boolean refresh, String type) {
		this.owner = owner;
		this.page = page;
		this.refresh=refresh;
		this.type=type;
	}

	@Override
	public void onFailure() {
		owner.handleError(page);
	}

	@Override
	public void onSuccess(BeanProducts result) {
		owner.handleProductsResult(result, page, null, refresh, type);
	}
}
