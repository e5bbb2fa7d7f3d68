// Stand-in for the outside preference helper PreferenceUtils, which the app imports under some
// twenty package names (and calls as the obfuscated com.d.a.b.d); the jar is not available. Only
// the members the app calls. Arguments are (context, key, value). Every name reads and writes the
// one default SharedPreferences file of the app; writing a null String removes the key.
package com.common.lib.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PreferenceUtils {

	private static SharedPreferences prefs(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context);
	}

	public static boolean getBoolean(Context context, String key) {
		return getBoolean(context, key, false);
	}

	public static boolean getBoolean(Context context, String key, boolean defValue) {
		return prefs(context).getBoolean(key, defValue);
	}

	public static boolean getBooleanPreference(Context context, String key) {
		return getBoolean(context, key, false);
	}

	public static boolean getFlag(Context context, String key) {
		return getBoolean(context, key, false);
	}

	public static int getInt(Context context, String key, int defValue) {
		return prefs(context).getInt(key, defValue);
	}

	/** The stored String, or null when the key is not set. */
	public static String getString(Context context, String key) {
		return getString(context, key, null);
	}

	public static String getString(Context context, String key, String defValue) {
		return prefs(context).getString(key, defValue);
	}

	public static String get(Context context, String key) {
		return getString(context, key, null);
	}

	public static String getStringPreference(Context context, String key, String defValue) {
		return getString(context, key, defValue);
	}

	public static void putBoolean(Context context, String key, boolean value) {
		prefs(context).edit().putBoolean(key, value).commit();
	}

	public static void putInt(Context context, String key, int value) {
		prefs(context).edit().putInt(key, value).commit();
	}

	public static void putString(Context context, String key, String value) {
		prefs(context).edit().putString(key, value).commit();
	}

	public static void put(Context context, String key, String value) {
		putString(context, key, value);
	}

	public static void put(Context context, String key, int value) {
		putInt(context, key, value);
	}

	public static void put(Context context, String key, boolean value) {
		putBoolean(context, key, value);
	}

	public static void save(Context context, String key, String value) {
		putString(context, key, value);
	}

	public static void save(Context context, String key, int value) {
		putInt(context, key, value);
	}

	public static void save(Context context, String key, boolean value) {
		putBoolean(context, key, value);
	}

	public static void saveString(Context context, String key, String value) {
		putString(context, key, value);
	}

	public static void saveValue(Context context, String key, String value) {
		putString(context, key, value);
	}

	public static void saveValue(Context context, String key, int value) {
		putInt(context, key, value);
	}

	public static void setBoolean(Context context, String key, boolean value) {
		putBoolean(context, key, value);
	}

	public static void setPreference(Context context, String key, String value) {
		putString(context, key, value);
	}

	public static void setPreference(Context context, String key, int value) {
		putInt(context, key, value);
	}

	public static void setPreference(Context context, String key, boolean value) {
		putBoolean(context, key, value);
	}
}
