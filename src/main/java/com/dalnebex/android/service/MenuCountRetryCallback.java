/*
 * Reissues the menu count request with its original arguments once the session has been refreshed,
 * and forwards onFailure to the original listener.
 */
package com.dalnebex.android.service;

import android.content.Context;

class MenuCountRetryCallback implements RetryCallback {
    final MenuCountCallback parent;
    private final Context context;
    private final String menuType;
    private final String accountId;
    private final String channel;
    private final String version;
    private final String sign;
    private final String deviceId;
    private final ResultCallback listener;

    MenuCountRetryCallback(MenuCountCallback parent, Context context, String menuType, String accountId, String channel, String version, String sign, String deviceId, ResultCallback listener) {
        this.parent = parent;
        this.context = context;
        this.menuType = menuType;
        this.accountId = accountId;
        this.channel = channel;
        this.version = version;
        this.sign = sign;
        this.deviceId = deviceId;
        this.listener = listener;
    }

    @Override
    public void retry() {
        ServiceManager.fetchMenuCount(context, menuType, accountId, channel, version, sign, deviceId, listener);
    }

    @Override
    public void onFailure() {
        listener.onFailure();
    }
}
