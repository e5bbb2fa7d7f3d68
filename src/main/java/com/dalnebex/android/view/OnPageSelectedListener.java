/*
 * Callback taking one int when a page is reported selected.
 */
package com.dalnebex.android.view;

public abstract interface OnPageSelectedListener {
	public abstract void onPageSelected(int paramInt);
}
