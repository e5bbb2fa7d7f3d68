package com.dalnebex.android.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import com.common.android.StorageUtils;
import com.common.lib.log.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Camera, gallery and crop helpers. Every screen that uses them answers the same request codes in
 * onActivityResult: 111 camera (the photo is at picturePath + the file name it passed), 112
 * gallery below API 19, 113 gallery from API 19 on (the picked Uri in the result data), 114 crop
 * (the cropped bitmap in the result extras under "data").
 */
public class ImageUtils {

	private static final String TAG = "ImageUtils";

	/**
	 * Folder of the photos the app takes, crops and downloads. It ends with a separator, so
	 * callers append file names directly.
	 */
	public static String picturePath = StorageUtils.getDirectory();

	/**
	 * Asks whether to take a photo or to choose one from the gallery. The camera writes to
	 * picturePath + fileName.
	 */
	public static void pickImage(Activity activity, String fileName) {
		new AlertDialog.Builder(activity)
				.setTitle("选择图片")
				.setPositiveButton("拍照", new ActionClickListener(fileName, activity))
				.setNeutralButton("相册", new ActivityClickListener(activity))
				.setNegativeButton("取消", new DismissClickListener())
				.show();
	}

	/**
	 * Opens the camera; the full-size photo is written to picturePath + fileName and the result
	 * comes back under 111.
	 */
	public static void processImage(String fileName, Activity activity) {
		try {
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			File dir = new File(picturePath);
			if (!dir.exists()) {
				dir.mkdirs();
			}
			intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(picturePath + fileName)));
			activity.startActivityForResult(intent, 111);
		} catch (Exception e) {
			Logger.error(TAG, e.getMessage(), e);
		}
	}

	/**
	 * Opens the system picker for one image. The result comes back under 112 below API 19 and
	 * under 113 from API 19 on.
	 */
	public static void selectImage(Activity activity) {
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.addCategory(Intent.CATEGORY_OPENABLE);
		intent.setType("image/*");
		if (Build.VERSION.SDK_INT < 19) {
			activity.startActivityForResult(intent, 112);
		} else {
			activity.startActivityForResult(intent, 113);
		}
	}

	/**
	 * Opens the system crop on a 200 x 200 square; the cropped bitmap comes back under 114 in the
	 * "data" extra. A null uri starts nothing.
	 */
	@SuppressLint("NewApi")
	public static void cropImage(Activity activity, Uri uri) {
		if (uri == null) {
			Logger.info(TAG, "The uri is not exist.");
			return;
		}
		Intent intent = new Intent("com.android.camera.action.CROP");
		String imagePath = null;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			imagePath = getPathFromUri(activity, uri);
		}
		if (imagePath != null) {
			intent.setDataAndType(Uri.fromFile(new File(imagePath)), "image/*");
		} else {
			intent.setDataAndType(uri, "image/*");
		}
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 200);
		intent.putExtra("outputY", 200);
		intent.putExtra("return-data", true);
		activity.startActivityForResult(intent, 114);
	}

	/**
	 * Writes the bitmap as JPEG to picturePath + fileName and returns that path; null when the
	 * bitmap is null or writing fails.
	 */
	public static String saveBitmap(Bitmap bitmap, String fileName) {
		return CommonUtils.saveBitmap(picturePath, fileName, bitmap);
	}

	/**
	 * Saves the bitmap in the device's public Pictures folder and tells the media scanner, so
	 * the gallery shows it. Returns the file path, or null when writing fails.
	 */
	public static String saveBitmapToPublicDirectory(Context context, Bitmap bitmap) {
		File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
		String path = CommonUtils.saveBitmap(dir.getAbsolutePath() + File.separator,
				System.currentTimeMillis() + ".jpg", bitmap);
		if (path != null) {
			context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
					Uri.fromFile(new File(path))));
		}
		return path;
	}

	/**
	 * Downloads the image at url on a new thread and saves it as picturePath + fileName.
	 */
	public static void downloadImage(String url, String fileName) {
		new Thread(new ImageDownloadTask(url, fileName)).start();
	}

	/**
	 * The file path behind a picked or captured image: file uris give their path, media and
	 * document uris are looked up in the media store, and a content uri without a file behind it
	 * is copied to picturePath first. Null when none of these works.
	 */
	@SuppressLint("NewApi")
	public static String getPathFromUri(Context context, Uri uri) {
		if (uri == null) {
			return null;
		}
		if (ContentResolver.SCHEME_FILE.equalsIgnoreCase(uri.getScheme())) {
			return uri.getPath();
		}
		String path = null;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
				&& DocumentsContract.isDocumentUri(context, uri)) {
			String[] split = DocumentsContract.getDocumentId(uri).split(":");
			if ("com.android.externalstorage.documents".equals(uri.getAuthority())
					&& split.length > 1 && "primary".equalsIgnoreCase(split[0])) {
				path = Environment.getExternalStorageDirectory() + File.separator + split[1];
			} else if ("com.android.providers.media.documents".equals(uri.getAuthority())
					&& split.length > 1) {
				path = queryDataColumn(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
						MediaStore.Images.Media._ID + "=?", new String[] { split[1] });
			}
		} else if (ContentResolver.SCHEME_CONTENT.equalsIgnoreCase(uri.getScheme())) {
			path = queryDataColumn(context, uri, null, null);
		}
		if (path == null) {
			path = copyToPicturePath(context, uri);
		}
		return path;
	}

	private static String queryDataColumn(Context context, Uri uri, String selection,
			String[] selectionArgs) {
		Cursor cursor = null;
		try {
			cursor = context.getContentResolver().query(uri,
					new String[] { MediaStore.Images.Media.DATA }, selection, selectionArgs, null);
			if (cursor != null && cursor.moveToFirst()) {
				return cursor.getString(0);
			}
		} catch (Exception e) {
			Logger.error(TAG, e.getMessage(), e);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return null;
	}

	private static String copyToPicturePath(Context context, Uri uri) {
		InputStream in = null;
		OutputStream out = null;
		try {
			in = context.getContentResolver().openInputStream(uri);
			if (in == null) {
				return null;
			}
			new File(picturePath).mkdirs();
			String path = picturePath + "picked_" + System.currentTimeMillis() + ".jpg";
			out = new FileOutputStream(path);
			byte[] buffer = new byte[4096];
			int count;
			while ((count = in.read(buffer)) != -1) {
				out.write(buffer, 0, count);
			}
			return path;
		} catch (Exception e) {
			Logger.error(TAG, e.getMessage(), e);
			return null;
		} finally {
			try {
				if (in != null)
					in.close();
				if (out != null)
					out.close();
			} catch (Exception e) {
				Logger.error(TAG, e.getMessage(), e);
			}
		}
	}
}
