/*
 * Makes the product title focusable, including in touch mode, and requests focus on it;
 * ProductInfoFragment posts it one second after binding a product.
 */
package com.dalnebex.android.ui.investment.products;

class TitleFocusTask implements Runnable {
	final ProductInfoFragment fragment;

	TitleFocusTask(ProductInfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		this.fragment.titleView.setFocusable(true);
		this.fragment.titleView.setFocusableInTouchMode(true);
		this.fragment.titleView.requestFocus();
	}
}
