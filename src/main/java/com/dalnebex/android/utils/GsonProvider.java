/*
 * Lazily creates one shared Gson instance, using double-checked locking on a volatile field.
 */
package com.dalnebex.android.utils;

import com.google.gson.Gson;

public class GsonProvider {

	private static volatile Gson gson = null;

	public static Gson getGson() {
		if (gson == null) {
			synchronized (GsonProvider.class) {
				if (gson == null) {
					gson = new Gson();
				}
			}
		}
		return gson;
	}
}
