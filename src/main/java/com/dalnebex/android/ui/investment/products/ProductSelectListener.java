package com.dalnebex.android.ui.investment.products;

/**
 * 产品选择监听器
 */
public interface ProductSelectListener {
	
	/**
	 * 当产品被选择
	 * @param productId 产品ID
	 */
	void onProductSelected(String productId);
	
}
