package com.dalnebex.android.service;

public interface RetryCallback {

    void retry();
}
