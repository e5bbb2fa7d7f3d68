package com.dalnebex.android.ui;

import android.view.View;

/**
 * 点击事件监听器<br>
 */
class SavePictureClickListener implements View.OnClickListener {
	final ShowPictureActivity activity;

	SavePictureClickListener(ShowPictureActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Saves the bitmap of the page on screen. When it is still null the task writes nothing and shows no
		// toast.
		SavePictureTask task = new SavePictureTask(activity,
				ShowPictureActivity.currentBitmap);
		task.execute();
	}

}
