/*
 * Provides synchronous JSON POST helpers and a logout routine. requestJson posts a JSON body
 * through HttpClient and parses the reply. If the reply says the session is out of date, it calls
 * refreshSession, which posts the common device parameters and the saved credentials and stores
 * the returned session id. requestJson then repeats the request once with the new account and
 * session ids. postRequest and parseJson turn a non-200 reply or a missing body into null, so
 * requestJson returns null instead of throwing. logout tears down chat services and stored user
 * data, then brings up MainActivity.
 */
package com.dalnebex.android.service;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Build;

import com.common.lib.crypto.Md5Util;
import com.common.lib.util.PreferenceUtils;
import com.common.lib.util.StringUtils;
import com.common.lib.log.Logger;
import com.common.lib.http.HttpClient;
import com.dalnebex.android.MyApplication;
import com.dalnebex.android.bean.ServiceCallback;
import com.dalnebex.android.bean.UserInfo;
import com.dalnebex.android.bean.UserLocal;
import com.dalnebex.android.chat.CheckNetworkService;
import com.dalnebex.android.chat.IMChatService;
import com.dalnebex.android.chat.XmppConnectionManager;
import com.dalnebex.android.session.UserSession;
import com.dalnebex.android.ui.MainActivity;
import com.dalnebex.android.utils.CommonUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.message.BasicHeader;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class RequestManager {

	private static String LOG_TAG = "RequestManager";

	/**
	 * Returns the body only for an HTTP 200 reply. A null response, any other status, or an
	 * exception from the client or the body read gives null, and an exception is logged.
	 */
	private static String postRequest(String url, Header[] headers,
									  JSONObject values) {
		String result = null;

		try {
			HttpResponse response = HttpClient.post(url, headers, values);
			if (null != response && 200 == response.getStatusLine().getStatusCode()) {
				result = EntityUtils.toString(response.getEntity());
			}
		} catch (Exception e) {
			Logger.error("", "", e);
		}
		return result;
	}

	/**
	 * Returns null when the request fails, the reply is not JSON, or a put throws. On an
	 * out-of-date reply, the caller's values object is changed in place with the new ids before
	 * the single repeat.
	 */
	public static JSONObject requestJson(Context context, String url,
										 JSONObject values) {
		String result;
		JSONObject json = null;

		try {
			// Only the JSON content-type header is sent, and the same array is reused for the
			// repeat.
			final List<Header> defaultHeaders = new ArrayList<Header>();
			defaultHeaders.add(new BasicHeader("Content-Type",
					"application/json"));
			Header[] headers = new Header[defaultHeaders.size()];
			defaultHeaders.toArray(headers);
			result = postRequest(url, headers, values);
			json = parseJson(result);

			ServiceCallback serviceCallback = ServiceCallback.fromJson(json);
			// Only one refresh-and-repeat is done; if the repeated reply is also out of date, it
			// is returned as is.
			if (serviceCallback != null && serviceCallback.isOutOfDate()) {
				refreshSession(context);
				// re-request after refreshing session
				values.put("accountId",
						UserSession.getAccountId(context));
				values.put("sessionId",
						UserSession.getSessionId(context));
				result = postRequest(url, headers, values);
				json = parseJson(result);
			}

		} catch (JSONException ex) {
			ex.printStackTrace();
			json = null;
		}
		return json;
	}

	/**
	 * A null body from postRequest stays null, while non-JSON text throws JSONException to the
	 * caller.
	 */
	private static JSONObject parseJson(String result) throws JSONException {
		return result == null ? null : new JSONObject(result);
	}

	/**
	 * Stops the chat and network-check services, disconnects the XMPP connection, clears its
	 * credentials and both stored user records, then starts MainActivity.
	 */
	public static void logout(Context context) {
        context.stopService(new Intent(context, IMChatService.class));
        context.stopService(new Intent(context, CheckNetworkService.class));
        XmppConnectionManager.getInstance(context).disconnect();
        XmppConnectionManager.getInstance(context).clearCredentials();
        UserSession.clearUserInfo(context);
        UserSession.clearMyInfo(context);
        Intent intent = new Intent(context, MainActivity.class);
        // Android requires FLAG_ACTIVITY_NEW_TASK to start an activity from a context that is not
        // an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        PreferenceUtils.putBoolean(context, "is_conflict_log_out", true);
        // The dialog appears only when no other app is on top and a MainActivity instance exists;
        // the flag above is set either way.
        if (!MyApplication.isOtherAppOnTop(context)
                && MainActivity.getInstance() != null) {
            // Formats the current local time as year, month, day and 24-hour time, with the unit
            // characters in the pattern.
            SimpleDateFormat sdf = new SimpleDateFormat(
                    " yyyy 年 MM 月 dd 日 HH:mm:ss");
            String date = sdf.format(new Date());
            MainActivity.getInstance().showMessageDialog(date);
        }
        PreferenceUtils.putBoolean(context, "is_openfire_log_in", false);
    }

	/**
	 * Builds the common parameters, adds the page id, and adds the account id and password when a
	 * local user is saved. It then posts them and stores the returned sessionId in the saved
	 * UserInfo. A null reply makes object.getString throw, which the inner catch logs. The outer
	 * catch silently absorbs errors from building the parameters, including a null from
	 * buildCommonParams. Either way nothing is reported back, and requestJson repeats with
	 * whatever session id is stored.
	 */
	private static void refreshSession(Context context) {
		UserLocal local = UserSession.loadLocalUser(context);
		try {
			JSONObject values = buildCommonParams(context);
			values.put("pageId", "C1_007");
			// Without a saved local user, the request carries only the common parameters and the
			// page id.
			if (local != null) {
				values.put("accountId", UserSession.getAccountId(context));
				values.put("password", local.getPassword());
			}
			try {
				String url = "https://m.app-service.example/rest/user/getNewSession";
				JSONObject object = parseJson(postRequest(url, new Header[] {
						new BasicHeader("Content-Type", "application/json") }, values));
				UserInfo userInfo = UserSession.getUserInfo(context);
				userInfo.setSessionId(object.getString("sessionId"));
				UserSession.setUserInfo(context, userInfo);
			} catch (Exception e) {
				Logger.error("", "", e);
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Reads this package's versionName, returning an empty string if the lookup throws.
	 */
	private static String getAppVersion(Context context) {
		String version = "";
		try {
			String packageName = context.getPackageName();
			PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
			version = packageInfo.versionName;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return version;
	}

	/**
	 * Returns null if any step throws, so values built from it can be null.
	 */
	private static JSONObject buildCommonParams(Context context) {
		JSONObject json = new JSONObject();
		try {
			json.put("clientId", "android");
			// clientVersion carries the OS release, while interfaceVersion below carries the app's
			// versionName.
			json.put("clientVersion", String.valueOf(Build.VERSION.RELEASE));
			String uuid = MyApplication.getInstance().getDeviceIdString();
			json.put("deviceId", MyApplication.getInstance().getDeviceIdString());
			json.put("appId", "004002");
			json.put("interfaceVersion", getAppVersion(context));
			String dateTime = CommonUtils.formatFullTimestamp(new Date());
			json.put("timestamp", dateTime);
			// token: MD5 of the first 8 device id chars plus the timestamp from index 8 on
			String token = StringUtils.isNotEmpty(uuid)
					&& uuid.length() > 8 ? Md5Util.md5(uuid.substring(0, 8)
					+ dateTime.substring(8, dateTime.length())) : "";
			// The token is empty unless the device id has more than 8 characters; for example, a
			// device id of exactly 8 characters yields an empty tokenId.
			json.put("tokenId", token);

		} catch (Exception e) {
			e.printStackTrace();
			json = null;
		}
		return json;
	}
}
