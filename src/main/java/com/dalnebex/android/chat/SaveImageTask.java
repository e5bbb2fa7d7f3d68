/*
 * Saves a Base64-encoded image to the device gallery on a background thread and shows a toast on
 * the main thread only when the save succeeds. doInBackground decodes the string into a bitmap,
 * inserts it through MediaStore and then asks the media scanner to scan the public DCIM directory.
 * onPostExecute hands the boolean to onResult.
 */
package com.dalnebex.android.chat;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.os.AsyncTask;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;

import com.dalnebex.android.R;
import com.dalnebex.android.view.ToastUtil;

/**
 * 保存图片
 */
class SaveImageTask extends AsyncTask<Void, Void, Boolean> {
	final ChatMessageAdapter adapter;
	
    private String data;
	
    public SaveImageTask(ChatMessageAdapter adapter, String data) {
		super();
		this.adapter = adapter;
		this.data = data;

	}

	protected Boolean saveImage(Void... params) {
        Bitmap bitmap = null;
        // A malformed string makes Base64.decode throw IllegalArgumentException rather than return
        // empty data.
        byte[] imageData = Base64.decode(this.data, Base64.NO_WRAP);
        if(imageData != null && imageData.length != 0) {
            bitmap = BitmapFactory.decodeByteArray(imageData, 0, imageData.length);
        }

        // Fails when the bytes decode to no bitmap or MediaStore returns no URI; the title and
        // description are passed as empty strings.
        if (bitmap == null || MediaStore.Images.Media.insertImage(this.adapter.context.getContentResolver(), bitmap, "", "") == null) {
            return false;
        }
        String[] paths = new String[1];
        paths[0] = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getPath();
        String[] mimeType = new String[1];
        mimeType[0] = "image/jpeg";
        // Scans DCIM as image/jpeg with no completion callback.
        MediaScannerConnection.scanFile(this.adapter.context, paths, mimeType, null);
        // True only once the image was inserted, so the saved toast shows only then.
        return true;
    }

    protected void onResult(Boolean result) {
        super.onPostExecute(result);
        // A false result shows no toast at all.
        if(result.booleanValue()) {
            ToastUtil.showToast(this.adapter.context, R.string.chat_save_image_result);
        }
    }

	@Override
	protected Boolean doInBackground(Void... params) {
		return saveImage(params);
	}

	@Override
	protected void onPostExecute(Boolean result) {
		this.onResult(result);
	}
}
