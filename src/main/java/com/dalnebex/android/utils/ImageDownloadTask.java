/*
 * Runnable that downloads an image from a URL, decodes it to a Bitmap and writes it to a file path
 * through ImageUtils.saveBitmap. Malformed URLs and I/O errors are printed and swallowed, so the
 * caller gets no signal of failure.
 */
package com.dalnebex.android.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

class ImageDownloadTask implements Runnable {
	private final String url;
	private final String savePath;

	ImageDownloadTask(String url, String savePath) {
		this.url = url;
		this.savePath = savePath;
	}

	public void run() {
		try {
			URL downloadUrl = new URL(url);
			InputStream input = downloadUrl.openStream();
			Bitmap avatarBitmap = BitmapFactory.decodeStream(input);
			ImageUtils.saveBitmap(avatarBitmap, savePath);
			input.close();
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
