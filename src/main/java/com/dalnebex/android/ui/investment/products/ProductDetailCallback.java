/*
 * Routes the product detail response to the activity: success binds the returned product, and
 * failure shows the load-failed state.
 */
package com.dalnebex.android.ui.investment.products;

import com.dalnebex.android.bean.investment.BeanProduct;
import com.dalnebex.android.service.ResultCallback;

class ProductDetailCallback implements ResultCallback<BeanProduct> {
	final Activity_ProductDetail activity;

	ProductDetailCallback(Activity_ProductDetail activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure() {
		this.activity.showLoadFailed();
	}

	@Override
	public void onSuccess(BeanProduct beanProduct) {
		this.activity.bindProduct(beanProduct.getProduct());
	}
}
