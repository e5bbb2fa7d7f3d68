/*
 * Handles a tap on the back picture of ProUserRegisterPicActivity. When the slot holds a path or
 * an extra path, it opens ShowPictureActivity for that picture; otherwise it opens the picture
 * chooser.
 */
package com.dalnebex.android.ui.proreg;

import android.content.Intent;
import android.view.View;

import com.common.lib.util.StringUtils;
import com.dalnebex.android.ui.ShowPictureActivity;

class BackPicClickListener implements View.OnClickListener {

	final ProUserRegisterPicActivity activity;

	BackPicClickListener(ProUserRegisterPicActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// Set before either branch, because takePhoto and onActivityResult use currentSlot to
		// decide which slot a result fills or clears; 1 selects the back slot.
		activity.currentSlot = 1;
		if (!StringUtils.isEmpty(activity.backPath) || !StringUtils.isEmpty(activity.backExtraPath)) {
			Intent it = new Intent(activity, ShowPictureActivity.class);
			if (StringUtils.isEmpty(activity.backPath)) {
				it.putExtra(".picture_path", activity.backExtraPath);
				it.putExtra(".picture_mode", 2);
			} else {
				it.putExtra(".picture_path", activity.backPath);
				it.putExtra(".picture_mode", 1);
			}
			it.putExtra("picture_position", 1);
			activity.startActivityForResult(it, activity.requestPreview);
		} else {
			activity.showPicChooser();
		}
	}

}
