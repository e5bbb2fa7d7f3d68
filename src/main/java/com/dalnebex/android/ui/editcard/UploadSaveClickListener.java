/*
 * Handles save: new picture paths go through the activity's startUpload; otherwise only the
 * picture order is sent through PictureUploadTask.
 */
package com.dalnebex.android.ui.editcard;

import android.view.View;

class UploadSaveClickListener implements View.OnClickListener {
	final UploadPictureActivity activity;

	UploadSaveClickListener(UploadPictureActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.picturePaths != null && activity.picturePaths.size() > 0) {
			activity.startUpload();
		} else {
			// If the picture list is null, nothing happens.
			if (activity.pictures != null) {
				PictureUploadTask task = new PictureUploadTask(activity);
				task.execute();
			}
		}
	}
}
