/*
 * Receives the shown product and the raw amount text from an invest tap.
 */
package com.dalnebex.android.ui.investment.products;

import com.dalnebex.android.bean.investment.Product;

public interface InvestListener {
	void onInvest(Product product, String amount);
}
