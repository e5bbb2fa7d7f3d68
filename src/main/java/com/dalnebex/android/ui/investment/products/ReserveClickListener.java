/*
 * Forwards reserve-button clicks in ProductInfoFragment to the fragment's ReserveListener.
 */
package com.dalnebex.android.ui.investment.products;

import android.view.View;

class ReserveClickListener implements View.OnClickListener {
	final ProductInfoFragment fragment;

	ReserveClickListener(ProductInfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		this.fragment.listener.onReserve();
	}
}
