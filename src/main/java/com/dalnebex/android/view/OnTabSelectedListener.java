/*
 * Callback receiving the position of a tab reported as selected.
 */
package com.dalnebex.android.view;

public abstract interface OnTabSelectedListener {
	public abstract void onTabSelected(int position);
}
