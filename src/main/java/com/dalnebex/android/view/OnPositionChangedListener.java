/*
 * Callback taking two ints when a position change is reported.
 */
package com.dalnebex.android.view;

public abstract interface OnPositionChangedListener {
	public abstract void onPositionChanged(int paramInt1, int paramInt2);
}
