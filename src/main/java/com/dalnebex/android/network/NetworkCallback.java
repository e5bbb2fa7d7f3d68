/*
 * Receives one JSON request's outcome: parsed body, or the VolleyError.
 */
package com.dalnebex.android.network;

import com.android.volley.VolleyError;

import org.json.JSONObject;

public interface NetworkCallback {
    void onSuccess(JSONObject response);
    void onError(VolleyError error);
}
