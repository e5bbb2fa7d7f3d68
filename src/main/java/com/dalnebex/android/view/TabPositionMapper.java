/*
 * Translates one int position into another int position.
 */
package com.dalnebex.android.view;

public abstract interface TabPositionMapper {
	public abstract int mapPosition(int paramInt);
}
