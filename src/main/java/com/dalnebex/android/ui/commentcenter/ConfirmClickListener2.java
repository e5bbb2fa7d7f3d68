/*
 * Does the same as ConfirmClickListener for ImageGridActivityNew. It adds the current adapter's
 * selected paths to SelectedImages.selectedPaths up to maxCount, sets the "choose_picture"
 * preference, clears the dirty flag and finishes.
 */
package com.dalnebex.android.ui.commentcenter;

import android.view.View;

import com.common.lib.util.PreferenceUtils;
import com.dalnebex.android.image.SelectedImages;

import java.util.ArrayList;

class ConfirmClickListener2 implements View.OnClickListener{
	
	final ImageGridActivityNew activity;
	
	ConfirmClickListener2(ImageGridActivityNew activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View arg0) {

		ArrayList<String> strs = new ArrayList<String>();
		// Only the adapter installed by the last refreshGrid is read, so picks made before an
		// album switch are not included.
		for (String str : activity.adapter.selectedItems.values()) {
			strs.add(str);
		}
		for (int i = 0; i < strs.size(); i++) {
			// Paths already stored count toward the cap; with maxCount 3 and 3 stored paths
			// nothing more is added.
			if (SelectedImages.selectedPaths.size() < activity.maxCount) {
				SelectedImages.selectedPaths.add(strs.get(i));
			}
			// 增加数据
		}
		PreferenceUtils.save(activity, "choose_picture", true);

		if (SelectedImages.dirty) {
			SelectedImages.dirty = false;
		}
		activity.finish();

	}
}
