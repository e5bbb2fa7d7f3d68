package com.dalnebex.android.image;

public interface SelectionListener {
	/**
	 * Called with the number of images selected in the grid after each change.
	 */
	void onSelectionCountChanged(int count);
}
