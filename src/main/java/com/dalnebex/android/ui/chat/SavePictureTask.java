/*
 * Saves the viewer's bitmap to the device gallery through MediaStore in the background, asks the
 * activity to scan it, and shows a success toast on the main thread.
 */
package com.dalnebex.android.ui.chat;

import android.os.AsyncTask;
import android.provider.MediaStore;

import com.dalnebex.android.R;
import com.dalnebex.android.view.ToastUtil;

 class SavePictureTask extends
AsyncTask<Void, Void, Boolean> {

	final ChatShowPictureActivity activity;

	SavePictureTask(ChatShowPictureActivity activity) {
		this.activity = activity;
	}

	protected Boolean saveImage(Void[] params) {

		String uri = MediaStore.Images.Media.insertImage(
				this.activity.getContentResolver(),
				this.activity.bitmap, "", "");
		// insertImage returns null when the insert fails; in that case no scan runs and no toast
		// is shown.
		if (uri == null) {
			return false;
		}
		this.activity.scanImage();
		return true;
	}

	protected void onImageSaved(Boolean result) {
		super.onPostExecute(result);
		// A failed save shows no message; only success shows a toast.
		if (result) {
			ToastUtil.showToast(this.activity,
					R.string.tip_save_picture_success);
		}
	}

	protected Boolean doInBackground(Void[] params) {
		return saveImage(params);
	}

	protected void onPostExecute(Boolean result) {
		onImageSaved(result);
	}
}
