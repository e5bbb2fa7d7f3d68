package com.dalnebex.android.network;

import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;

/**
 * The timeout is fixed at 60 seconds. A timed-out request is not retried; its error reaches the
 * callback once, through the request's error listener.
 */
class ErrorRetryPolicy implements RetryPolicy {
    private final NetworkCallback callback;

    ErrorRetryPolicy(NetworkCallback callback) {
        this.callback = callback;
    }

    @Override
    public int getCurrentTimeout() {
        return 1000 * 60;
    }

    @Override
    public int getCurrentRetryCount() {
        return 1;
    }

    @Override
    public void retry(VolleyError error) throws VolleyError {
        throw error;
    }
}
