/*
 * Returns the title string for the given int index.
 */
package com.dalnebex.android.view;

public abstract interface TabTitleProvider {
	public abstract String getTitle(int paramInt);
}
