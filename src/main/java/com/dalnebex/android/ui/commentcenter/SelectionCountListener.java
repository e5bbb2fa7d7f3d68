/*
 * Writes the current selection count into ImageGridActivity's confirm button label.
 */
package com.dalnebex.android.ui.commentcenter;

import com.dalnebex.android.image.SelectionListener;

class SelectionCountListener implements SelectionListener{
	final ImageGridActivity activity;
	SelectionCountListener(ImageGridActivity activity){
		this.activity = activity;
	}
	@Override
	public void onSelectionCountChanged(int count) {
		// For 2 selected images the label reads 完成(2).
		activity.confirmButton.setText("完成("+count+")");
	}

}
