/*
 * Returns an icon resource id for the given int index.
 */
package com.dalnebex.android.view;

public abstract interface TabIconProvider {
	public abstract int getIconResource(int paramInt);
}
