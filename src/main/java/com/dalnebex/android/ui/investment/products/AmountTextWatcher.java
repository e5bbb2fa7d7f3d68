/*
 * Only onTextChanged acts, writing the input's length into the fragment's selectedCountView. The
 * other two TextWatcher callbacks are empty.
 */
package com.dalnebex.android.ui.investment.products;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the counter under the amount input at the input's current length.
 */
class AmountTextWatcher implements TextWatcher {
	final ProductDetailFragment fragment;

	AmountTextWatcher(ProductDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// s.length() includes spaces and separators, so the figure is the number of characters
		// typed, not a parsed amount.
		fragment.selectedCountView.setText(String.format(fragment.getString(2131035179), s.length()));
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
