package com.dalnebex.android.service;

public interface RetryCallback {

    void retry();

    /**
     * Called instead of retry() when the session could not be refreshed; the request is not repeated.
     */
    void onFailure();
}
