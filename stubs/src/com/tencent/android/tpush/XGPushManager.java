/*
 * Stand-in for Tencent XG push's com.tencent.android.tpush.XGPushManager, which no registry
 * serves. Written from the app's call sites only. There is no push service on this machine, so
 * nothing is ever pushed: registration binds the account to this install's device token (made
 * once, kept in the app's SharedPreferences) and reports success to the callback on the calling
 * thread; "*" as the account unbinds it.
 * onActivityStarted reports a tapped notification the way one opens an activity: through the
 * activity's Intent, whose string extra "XG_CUSTOM_CONTENT" carries the push's custom content.
 * It is reported once and then removed; with no such extra the result is null.
 */
package com.tencent.android.tpush;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.UUID;

public class XGPushManager {

	private static final String CLICKED_CONTENT = "XG_CUSTOM_CONTENT";
	private static final String KEY_TOKEN = "token";
	private static final String KEY_ACCOUNT = "account";

	private XGPushManager() {
	}

	private static SharedPreferences store(Context context) {
		return context.getSharedPreferences("tpush", Context.MODE_PRIVATE);
	}

	/** This install's device token, made on first use. */
	private static String token(Context context) {
		SharedPreferences store = store(context);
		String token = store.getString(KEY_TOKEN, null);
		if (token == null) {
			token = UUID.randomUUID().toString().replace("-", "");
			store.edit().putString(KEY_TOKEN, token).commit();
		}
		return token;
	}

	public static void registerPush(Context context, String account, XGIOperateCallback callback) {
		String token = token(context);
		if ("*".equals(account)) {
			store(context).edit().remove(KEY_ACCOUNT).commit();
		} else {
			store(context).edit().putString(KEY_ACCOUNT, account).commit();
		}
		if (callback != null) {
			callback.onSuccess(token, 0);
		}
	}

	public static void registerPush(Context context, String account) {
		registerPush(context, account, null);
	}

	/** Stops pushes to this install: the account binding is dropped. */
	public static void unregisterPush(Context context) {
		store(context).edit().remove(KEY_ACCOUNT).commit();
	}

	public static XGPushClickedResult onActivityStarted(Activity activity) {
		Intent intent = activity.getIntent();
		if (intent == null || !intent.hasExtra(CLICKED_CONTENT)) {
			return null;
		}
		String content = intent.getStringExtra(CLICKED_CONTENT);
		intent.removeExtra(CLICKED_CONTENT);
		return new XGPushClickedResult(content);
	}

	/** The activity left the screen; the push service has nothing to do with that here. */
	public static void onActivityStoped(Activity activity) {
	}
}
