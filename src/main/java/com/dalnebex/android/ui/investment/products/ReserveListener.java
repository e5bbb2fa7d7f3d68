/*
 * Callback the product info fragment fires when its reserve button is clicked.
 */
package com.dalnebex.android.ui.investment.products;

public interface ReserveListener {

	/**
	 * 预约按钮被点击
	 */
	void onReserve();

}
