/*
 * Handles the picture viewer's save and back buttons. Save starts a SavePictureTask only once a
 * bitmap has loaded, and back finishes the activity.
 */
package com.dalnebex.android.ui.chat;

import android.view.View;

import com.dalnebex.android.R;

class PictureActionClickListener implements View.OnClickListener {

	final ChatShowPictureActivity activity;

	PictureActionClickListener(ChatShowPictureActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_save:
			// bitmap is set by PictureLoadCallback, so a save tap does nothing before the image
			// arrives.
			if(activity.bitmap != null){
				new SavePictureTask(this.activity).execute(new Void[]{});
			}
			break;
		case R.id.btn_back:
			this.activity.finish();
			break;
		default:
			break;
		}
	}

}
