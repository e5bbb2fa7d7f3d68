/*
 * Saves one bitmap through ImageUtils.saveBitmapToPublicDirectory off the UI thread. Back on the
 * UI thread, it shows a success toast only when there was a bitmap to save.
 */
package com.dalnebex.android.ui;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.dalnebex.android.R;
import com.dalnebex.android.utils.ImageUtils;
import com.dalnebex.android.view.ToastUtil;

class SavePictureTask extends AsyncTask<Void, Void, Boolean>{
	final ShowPictureActivity activity;
	private Bitmap bitmap;
	
	public SavePictureTask(ShowPictureActivity activity, Bitmap bitmap) {
		this.activity = activity;
		this.bitmap = bitmap;
	}
	
	@SuppressLint("NewApi")
	protected Boolean saveBitmap(Void... params) {
		// A null bitmap returns false, so nothing is written and no toast appears.
		if(bitmap != null) {
			ImageUtils.saveBitmapToPublicDirectory(activity, bitmap);
			return true;
		} else		
			return false;
	}

	protected void showSaveResult(Boolean result) {
		super.onPostExecute(result);
		if(result) {
			ToastUtil.showToast(activity, R.string.toast_download_successfully);	
		}
	}
	
	@Override
	protected Boolean doInBackground(Void... params) {
		return saveBitmap(params);
	}

	@Override
	protected void onPostExecute(Boolean result) {
		showSaveResult(result);
	}
}
