/*
 * Stand-in for Mob ShareSDK's cn.sharesdk.framework.Platform, which no registry serves. Written
 * from the app's call sites only. There are no third-party share services on this machine, so:
 * - share() hands the content over and reports the outcome to the registered
 *   PlatformActionListener: onComplete, with the shared fields in the result map;
 * - authorize() grants this device's account on the platform (a user id made once per platform
 *   and install, kept in the app's SharedPreferences) and reports onComplete;
 * - removeAccount() drops that authorization, so isValid() is false until the next authorize().
 * Callbacks run on the calling thread, before the call returns.
 */
package cn.sharesdk.framework;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;

import java.util.HashMap;
import java.util.UUID;

public abstract class Platform {

	private static final int ACTION_AUTHORIZING = 1;
	private static final int ACTION_SHARE = 9;

	private final String name;
	private final SharedPreferences store;
	private final PlatformDb db;
	private PlatformActionListener listener;

	protected Platform(Context context, String name) {
		this.name = name;
		this.store = context.getSharedPreferences("cn_sharesdk_" + name, Context.MODE_PRIVATE);
		this.db = new PlatformDb(store);
	}

	public void setPlatformActionListener(PlatformActionListener l) {
		listener = l;
	}

	/**
	 * true: authorize through the web login instead of the platform's client app. The stand-in has
	 * neither, so both ways authorize the same.
	 */
	public void SSOSetting(boolean disable) {
	}

	/** Whether an authorization is stored for this platform. */
	public boolean isValid() {
		return store.getString(PlatformDb.KEY_TOKEN, null) != null;
	}

	public PlatformDb getDb() {
		return db;
	}

	public void authorize() {
		String userId = store.getString(PlatformDb.KEY_USER_ID, null);
		if (userId == null) {
			userId = Long.toString(UUID.randomUUID().getMostSignificantBits() & Long.MAX_VALUE);
		}
		String token = UUID.randomUUID().toString();
		store.edit().putString(PlatformDb.KEY_USER_ID, userId).putString(PlatformDb.KEY_TOKEN, token).commit();
		if (listener != null) {
			HashMap<String, Object> res = new HashMap<String, Object>();
			res.put("uid", userId);
			res.put("access_token", token);
			listener.onComplete(this, ACTION_AUTHORIZING, res);
		}
	}

	public void removeAccount() {
		store.edit().remove(PlatformDb.KEY_TOKEN).commit();
	}

	public void share(ShareParams params) {
		if (listener == null) {
			return;
		}
		HashMap<String, Object> res = new HashMap<String, Object>();
		res.put("platform", name);
		putIfSet(res, "title", params.title);
		putIfSet(res, "text", params.text);
		putIfSet(res, "url", params.url);
		putIfSet(res, "imagePath", params.imagePath);
		putIfSet(res, "imageData", params.imageData);
		res.put("shareType", Integer.valueOf(params.shareType));
		listener.onComplete(this, ACTION_SHARE, res);
	}

	private static void putIfSet(HashMap<String, Object> map, String key, Object value) {
		if (value != null) {
			map.put(key, value);
		}
	}

	/** What one share sends; each platform's ShareParams extends it. */
	public static class ShareParams {
		public String title;
		public String text;
		public String imagePath;
		public Bitmap imageData;
		public String url;
		public int shareType;
	}
}
