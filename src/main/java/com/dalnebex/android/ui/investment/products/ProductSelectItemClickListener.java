/*
 * Passes the id of the tapped product to the fragment's listener, and ignores taps while no
 * listener is set.
 */
package com.dalnebex.android.ui.investment.products;

import android.view.View;
import android.widget.AdapterView;

import com.dalnebex.android.bean.investment.Products;

class ProductSelectItemClickListener implements AdapterView.OnItemClickListener {
	final ProductListFragment2 fragment;

	ProductSelectItemClickListener(ProductListFragment2 fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The listener is read on each tap, so one set or cleared later takes effect without
		// re-registering this handler.
		if (this.fragment.listener != null) {
			// The position is shifted by one, so position 1 maps to products index 0.
			this.fragment.listener.onProductSelected(fragment.products.get(position - 1).getProduct().getProductId());
		}
	}
}
