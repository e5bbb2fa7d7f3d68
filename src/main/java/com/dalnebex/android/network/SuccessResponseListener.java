/*
 * Adapts Volley's success listener to NetworkCallback: onResponse passes the parsed JSONObject
 * through onSuccess to the callback.
 */
package com.dalnebex.android.network;

import com.android.volley.Response;

import org.json.JSONObject;

class SuccessResponseListener implements Response.Listener<JSONObject> {
    private NetworkCallback callback;

    SuccessResponseListener(NetworkCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(JSONObject response) {
        onSuccess(response);
    }

    public void onSuccess(JSONObject response) {
        callback.onSuccess(response);
    }
}
