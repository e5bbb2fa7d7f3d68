/*
 * Sends JSON POST requests through the shared Volley queue and cancels them by tag. Each request
 * is tagged with the calling Context's class name, so cancelActivityRequests drops every pending
 * request that one activity started. Results reach the caller's NetworkCallback through the
 * success and error listener adapters, and each request gets a 60-second timeout policy.
 */
package com.dalnebex.android.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.dalnebex.android.R;
import com.dalnebex.android.view.ToastUtil;

import org.json.JSONObject;

public class NetworkUtil {

    private static String TAG = "NetworkUtil";

    public static void cancelActivityRequests(Context caller) {
        getRequestQueue(caller).cancelAll(caller.getClass().getName());
    }

    public static void cancelRequestsByTag(Context caller, String tag) {
        getRequestQueue(caller).cancelAll(tag);
    }

    public static void postJsonRequest(Context caller, String url, JSONObject body, NetworkCallback callback) {

        // When offline, a toast is shown and onError gets an empty VolleyError without anything
        // being queued. Callers therefore see offline as an ordinary failure.
        if (!isNetworkAvailable(caller, caller.getClass().getName())) {
            ToastUtil.showToast(caller, R.string.network_no_connection);
            callback.onError(new VolleyError());
            return;
        }

        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url, body,
                new SuccessResponseListener(callback), new ErrorResponseListener(callback));

        // This tag is the key that cancelActivityRequests uses, so both must use the class name.
        request.setTag(caller.getClass().getName());
        request.setRetryPolicy(new ErrorRetryPolicy(callback));
        getRequestQueue(caller).add(request);
    }

    private static RequestQueue getRequestQueue(Context context) {
        return RequestQueueProvider.getRequestQueue(context);
    }

    private static boolean isNetworkAvailable(Context caller, String tag) {
        ConnectivityManager cm = (ConnectivityManager) caller.getSystemService(Context.CONNECTIVITY_SERVICE);

        if (cm == null) {
            return false;
        } else {
            // Returns true as soon as any network reports CONNECTED. A null service or a null list
            // counts as offline.
            NetworkInfo[] info = cm.getAllNetworkInfo();
            if (info != null) {
                for (NetworkInfo anInfo : info) {
                    if (anInfo.getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }

        return false;
    }
}
