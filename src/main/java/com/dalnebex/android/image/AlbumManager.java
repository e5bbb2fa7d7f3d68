package com.dalnebex.android.image;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.common.lib.log.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads the device's pictures from the media store and groups them into albums (one per folder
 * bucket), newest pictures first. The first album is always "所有图片", holding every picture,
 * so a picker can open on it even when the device has no picture at all.
 */
public class AlbumManager {

	private static final String TAG = "AlbumManager";

	private static AlbumManager instance;

	private ContentResolver contentResolver;

	private List<DataItem> albums;

	private AlbumManager() {
	}

	public static synchronized AlbumManager getInstance() {
		if (instance == null) {
			instance = new AlbumManager();
		}
		return instance;
	}

	public void init(Context context) {
		if (contentResolver == null) {
			contentResolver = context.getContentResolver();
		}
	}

	/**
	 * The albums, read again from the media store when refresh is true or when nothing has been
	 * read yet; otherwise the albums of the last read.
	 */
	public synchronized List<DataItem> getAlbums(boolean refresh) {
		if (refresh || albums == null) {
			albums = readAlbums();
		}
		return albums;
	}

	private List<DataItem> readAlbums() {
		Map<String, String> thumbnails = readThumbnails();

		DataItem all = new DataItem();
		all.name = "所有图片";
		Map<String, DataItem> buckets = new LinkedHashMap<String, DataItem>();

		Cursor cursor = null;
		try {
			cursor = contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
					new String[] { MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
							MediaStore.Images.Media.BUCKET_ID,
							MediaStore.Images.Media.BUCKET_DISPLAY_NAME },
					null, null, MediaStore.Images.Media.DATE_MODIFIED + " DESC");
			while (cursor != null && cursor.moveToNext()) {
				String path = cursor.getString(1);
				if (path == null) {
					continue;
				}
				ImageItem item = new ImageItem();
				item.imageId = cursor.getString(0);
				item.imagePath = path;
				item.thumbnailPath = thumbnails.get(item.imageId);

				String bucketId = cursor.getString(2);
				DataItem album = buckets.get(bucketId);
				if (album == null) {
					album = new DataItem();
					album.name = cursor.getString(3);
					buckets.put(bucketId, album);
				}
				album.images.add(item);
				all.images.add(item);
			}
		} catch (Exception e) {
			Logger.error(TAG, e.getMessage(), e);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}

		List<DataItem> result = new ArrayList<DataItem>();
		result.add(all);
		result.addAll(buckets.values());
		for (DataItem album : result) {
			album.value = album.images.size();
		}
		return result;
	}

	/**
	 * Thumbnail file paths by picture id.
	 */
	private Map<String, String> readThumbnails() {
		Map<String, String> thumbnails = new HashMap<String, String>();
		Cursor cursor = null;
		try {
			cursor = contentResolver.query(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI,
					new String[] { MediaStore.Images.Thumbnails.IMAGE_ID,
							MediaStore.Images.Thumbnails.DATA },
					null, null, null);
			while (cursor != null && cursor.moveToNext()) {
				thumbnails.put(cursor.getString(0), cursor.getString(1));
			}
		} catch (Exception e) {
			Logger.error(TAG, e.getMessage(), e);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return thumbnails;
	}
}
