// Stand-in for the outside object cache CacheUtils, which the app imports under some fifteen
// package names (and calls as the obfuscated com.d.a.b.b); the jar is not available. Only the
// members the app calls. Arguments are (context, value, key). Each key is one private file of
// that name in the app's files dir, holding one Java-serialised object, so that
// Context.getFileStreamPath(key) names the same file (UserSession deletes "my_info" that way).
package com.common.lib.util;

import android.content.Context;

import com.common.lib.log.Logger;

import java.io.Closeable;
import java.io.FileNotFoundException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class CacheUtils {

	private static final String TAG = "CacheUtils";

	/** The object stored under key, or null when there is none or it cannot be read back. */
	public static synchronized Object readObject(Context context, String key) {
		if (context == null || key == null) {
			return null;
		}
		ObjectInputStream in = null;
		try {
			in = new ObjectInputStream(context.openFileInput(key));
			return in.readObject();
		} catch (FileNotFoundException e) {
			return null;
		} catch (Exception e) {
			Logger.error(TAG, "read " + key, e);
			return null;
		} finally {
			close(in);
		}
	}

	public static Object loadObject(Context context, String key) {
		return readObject(context, key);
	}

	public static Object load(Context context, String key) {
		return readObject(context, key);
	}

	public static Object read(Context context, String key) {
		return readObject(context, key);
	}

	/** The String stored under key (as written by save(context, "1", key)), or null. */
	public static String getString(Context context, String key) {
		Object value = readObject(context, key);
		return value instanceof String ? (String) value : null;
	}

	/** Replaces what is stored under key; a null value removes it. */
	public static synchronized void saveObject(Context context, Object value, String key) {
		if (context == null || key == null) {
			return;
		}
		if (value == null) {
			removeObject(context, key);
			return;
		}
		ObjectOutputStream out = null;
		try {
			out = new ObjectOutputStream(context.openFileOutput(key, Context.MODE_PRIVATE));
			out.writeObject(value);
			out.flush();
		} catch (Exception e) {
			Logger.error(TAG, "write " + key, e);
			close(out);
			out = null;
			context.deleteFile(key);
		} finally {
			close(out);
		}
	}

	public static void writeObject(Context context, Object value, String key) {
		saveObject(context, value, key);
	}

	public static void save(Context context, Object value, String key) {
		saveObject(context, value, key);
	}

	public static void write(Context context, Object value, String key) {
		saveObject(context, value, key);
	}

	public static void cacheNav(Context context, Object nav, String key) {
		saveObject(context, nav, key);
	}

	public static synchronized void removeObject(Context context, String key) {
		if (context != null && key != null) {
			context.deleteFile(key);
		}
	}

	public static void remove(Context context, String key) {
		removeObject(context, key);
	}

	private static void close(Closeable c) {
		if (c != null) {
			try {
				c.close();
			} catch (Exception e) {
				// nothing left to do
			}
		}
	}
}
