/*
 * Updates ImageGridActivityNew's count label when the adapter reports a new selection count.
 */
package com.dalnebex.android.ui.commentcenter;

import com.dalnebex.android.R;
import com.dalnebex.android.image.SelectionListener;

//当选择数量改变时更新显示
class CountChangeListener implements SelectionListener{
	final ImageGridActivityNew activity;
	
	CountChangeListener(ImageGridActivityNew activity){
		this.activity = activity;
	}
	@Override
	public void onSelectionCountChanged(int count) {
		// The selectedcount format gets the selected count and the album size: for example 2 and
		// 10 for two picks in a 10-image album.
		activity.countText.setText(String.format(activity.getString(R.string.selectedcount), count, activity.images.size()));
	}

}
