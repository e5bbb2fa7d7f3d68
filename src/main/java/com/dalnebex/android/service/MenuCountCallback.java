/*
 * Handles the response to the menu count request. The JSON body is parsed with Gson into
 * BeanMenuCnt and sent to the listener on success. An expired session triggers
 * ServiceManager.refreshSession with a MenuCountRetryCallback that carries the same request
 * arguments, so the request can be issued again. Any other result shows the server message and
 * reports failure.
 */
package com.dalnebex.android.service;

import android.content.Context;

import com.android.volley.VolleyError;
import com.dalnebex.android.bean.main.BeanMenuCnt;
import com.dalnebex.android.network.NetworkCallback;
import com.dalnebex.android.utils.GsonProvider;

import org.json.JSONObject;

class MenuCountCallback implements NetworkCallback {
    private final Context context;
    private final String menuType;
    private final String accountId;
    private final String channel;
    private final String version;
    private final String sign;
    private final String deviceId;
    private final ResultCallback listener;

    MenuCountCallback(ResultCallback listener, Context context, String menuType, String accountId, String channel, String version, String sign, String deviceId) {
        this.listener = listener;
        this.context = context;
        this.menuType = menuType;
        this.accountId = accountId;
        this.channel = channel;
        this.version = version;
        this.sign = sign;
        this.deviceId = deviceId;
    }

    @Override
    public void onError(VolleyError error) {
        listener.onFailure();
    }

    @Override
    public void onSuccess(JSONObject response) {
        BeanMenuCnt result = GsonProvider.getGson().fromJson(response.toString(), BeanMenuCnt.class);

        if (result.isSuccess()) {
            listener.onSuccess(result);
        } else if (result.isOutOfDate()) {
            // The retry callback gets its own copy of every request argument, so the request can
            // be rebuilt without this object.
            RetryCallback onSessionRefreshed = new MenuCountRetryCallback(this, context, menuType, accountId, channel, version, sign, deviceId, listener);
            ServiceManager.refreshSession(context, onSessionRefreshed);
        } else {
            ServiceManager.showResultMessage(context, result);
            listener.onFailure();
        }
    }
}
