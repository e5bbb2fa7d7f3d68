// Stand-in for the outside storage helper StorageUtils, which the app imports under five package
// names; the jar is not available. Only the members the app calls. Every folder lies under the one
// storage root set through com.d.a.b_2.a(String) (the app's cache dir, set in
// MyApplication.onCreate), is created on first use and ends with a separator, because callers
// append file names directly.
package com.common.android;

import com.d.a.a_2;
import com.d.a.b_2;

import java.io.File;

public class StorageUtils {

	/** The storage root itself: shared pictures, profile photos, voice records. */
	public static String getStorageDir() {
		return folder(null);
	}

	public static String getStoragePath() {
		return folder(null);
	}

	public static String getDirectory() {
		return folder(null);
	}

	/** Pictures taken from the chat screen. */
	public static String getImageDir() {
		return folder("image");
	}

	/**
	 * The folder "clear cache" deletes. AudioPlayer keeps its path, but nothing writes there: voice
	 * downloads go to the storage root.
	 */
	public static String getCachePath() {
		return folder("cache");
	}

	/** The other folder "clear cache" deletes; nothing writes there. */
	public static String getDataPath() {
		return folder("data");
	}

	private static String folder(String name) {
		String root = b_2.a();
		if (root == null) {
			root = a_2.getInstance().getCacheDir().getAbsolutePath();
		}
		File dir = name == null ? new File(root) : new File(root, name);
		dir.mkdirs();
		return dir.getAbsolutePath() + File.separator;
	}
}
