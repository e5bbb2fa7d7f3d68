/*
 * Adapts Volley's error listener to NetworkCallback, handing every VolleyError to onError
 * unchanged.
 */
package com.dalnebex.android.network;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ErrorResponseListener implements Response.ErrorListener {

    private NetworkCallback callback;

    ErrorResponseListener(NetworkCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        callback.onError(error);
    }
}
