/*
 * Handles a tap on the front picture. A slot that already has a path opens in ShowPictureActivity
 * under requestPreview, whose OK result clears the slot; an empty slot opens the picture chooser.
 */
package com.dalnebex.android.ui.proreg;

import android.content.Intent;
import android.view.View;

import com.common.lib.util.StringUtils;
import com.dalnebex.android.ui.ShowPictureActivity;

class FrontPicClickListener implements View.OnClickListener {

	final ProUserRegisterPicActivity activity;

	FrontPicClickListener(ProUserRegisterPicActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// Set first, because the chooser, takePhoto and onActivityResult all route their work by
		// currentSlot; 0 selects the front slot.
		activity.currentSlot = 0;
		if (!StringUtils.isEmpty(activity.frontPath) || !StringUtils.isEmpty(activity.frontExtraPath)) {
			Intent it = new Intent(activity, ShowPictureActivity.class);
			// frontPath wins when both are set and is sent with mode 1; frontExtraPath is sent
			// with mode 2 only when frontPath is empty.
			if (StringUtils.isEmpty(activity.frontPath)) {
				it.putExtra(".picture_path", activity.frontExtraPath);
				it.putExtra(".picture_mode", 2);
			} else {
				it.putExtra(".picture_path", activity.frontPath);
				it.putExtra(".picture_mode", 1);
			}
			it.putExtra("picture_position", 0);
			activity.startActivityForResult(it, activity.requestPreview);
		} else {
			activity.showPicChooser();
		}
	}

}
