/*
 * Returns a size for the tab at the given int index.
 */
package com.dalnebex.android.view;

public abstract interface TabSizeProvider {
	public abstract int getTabSize(int paramInt);
}
