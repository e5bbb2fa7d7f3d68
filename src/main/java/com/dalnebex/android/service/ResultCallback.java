/*
 * Receives a request's parsed bean on success, or a failure without detail.
 */
package com.dalnebex.android.service;

public interface ResultCallback<T> {

    void onSuccess(T result);

    void onFailure();
}
