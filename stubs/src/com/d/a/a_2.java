// Stand-in for com.d.a.a_2, the Application base class of an obfuscated in-house library that is
// not available; MyApplication extends it. Only the members the app calls: the running instance,
// the network check and the device id. The device id is a String under its own name, because
// Context.getDeviceId() (API 34) is an int.
package com.d.a;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.common.lib.util.PreferenceUtils;

import java.util.UUID;

public class a_2 extends Application {

	private static final String DEVICE_ID_KEY = "device_id";

	private static a_2 instance;

	public static a_2 getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
	}

	/** True while a network connection is up. */
	public boolean isNetworkAvailable() {
		ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		if (manager == null) {
			return false;
		}
		NetworkInfo info = manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/** This installation's id: a random UUID made on first use and kept in the preferences. */
	public synchronized String getDeviceIdString() {
		String id = PreferenceUtils.getString(this, DEVICE_ID_KEY);
		if (id == null || id.length() == 0) {
			id = UUID.randomUUID().toString();
			PreferenceUtils.putString(this, DEVICE_ID_KEY, id);
		}
		return id;
	}
}
