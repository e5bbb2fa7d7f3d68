/*
 * Routes the result of one publishments request, sent by loadRelease, to ProductListFragment. It
 * keeps that request's page and title for handleListResult and handleError.
 */
package com.dalnebex.android.ui.investment.products;

import com.dalnebex.android.bean.investment.BeanProductList;
import com.dalnebex.android.service.ResultCallback;

class ReleaseCallback implements ResultCallback<BeanProductList> {
	final ProductListFragment owner;

	private final int page;

	private final String message;

	ReleaseCallback(ProductListFragment owner, int page, String message) {
		this.owner = owner;
		this.page = page;
		this.message = message;
	}

	@Override
	public void onFailure() {
		owner.handleError(page);
	}

	@Override
	public void onSuccess(BeanProductList result) {
		owner.handleListResult(result, page, message);
	}
}
