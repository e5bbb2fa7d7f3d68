/*
 * Stand-in for Mob ShareSDK's cn.sharesdk.framework.PlatformDb, which no registry serves: the
 * stored authorization of one platform. Written from the app's call sites (getUserId only).
 */
package cn.sharesdk.framework;

import android.content.SharedPreferences;

public class PlatformDb {

	static final String KEY_USER_ID = "userid";
	static final String KEY_TOKEN = "token";

	private final SharedPreferences store;

	PlatformDb(SharedPreferences store) {
		this.store = store;
	}

	/** The authorized account's user id, or "" when the platform is not authorized. */
	public String getUserId() {
		if (store.getString(KEY_TOKEN, null) == null) {
			return "";
		}
		return store.getString(KEY_USER_ID, "");
	}
}
