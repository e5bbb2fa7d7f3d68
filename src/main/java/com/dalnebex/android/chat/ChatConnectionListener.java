/*
 * Reacts to Smack connection events for the owning XmppConnectionManager. Smack's own reconnection
 * callbacks are only logged. When the connection closes, normally or with an error other than a
 * conflict, it broadcasts and stores the unavailable chat status, notifies when the app is in the
 * foreground, and schedules a ReconnectTask after owner.reconnectDelay ms. A conflict error
 * instead stops network checking, notifies the user and logs out through ServiceCallbackTask, and
 * schedules no reconnect.
 */
package com.dalnebex.android.chat;

import android.content.Intent;

import com.dalnebex.android.MyApplication;
import com.common.lib.log.Logger;
import com.common.lib.util.PreferenceUtils;

import java.util.Timer;

import org.jivesoftware.smack.ConnectionListener;

class ChatConnectionListener implements ConnectionListener {

	final XmppConnectionManager owner;

	ChatConnectionListener(XmppConnectionManager owner) {
		this.owner = owner;
	}

	@Override
	public void reconnectionSuccessful() {
		Logger.info("connection", "reconnectionSuccessful");
	}

	@Override
	public void reconnectingIn(int seconds) {
		Logger.info("connection", "reconnectingIn" + seconds);
	}

	@Override
	public void reconnectionFailed(Exception exception) {
		Logger.info("connection", "reconnectionFailed");
	}

	@Override
	public void connectionClosed() {
		Logger.info("connection", "connectionClosed");

		Intent intent = new Intent("com.dalnebex.android004002chat_status_service_unavailable");
		owner.context.sendBroadcast(intent);
		PreferenceUtils.putString(owner.context, "openfire_log_in_status", "com.dalnebex.android004002chat_status_service_unavailable");
		// The notification is posted only while the app is in the foreground, and passing true
		// makes showNotification skip the user's new-message settings.
		if (!MyApplication.isAppInBackground()) {
			owner.showNotification("聊天服务不可用", true);
		}

		// A new Timer is created for each close, and the task runs once; further retries come from
		// LoginTask rescheduling on failure.
		owner.reconnectTimer = new Timer();
		owner.reconnectTimer.schedule(new ReconnectTask(owner), owner.reconnectDelay);
	}

	@Override
	public void connectionClosedOnError(Exception exception) {
		Logger.info("connection", "connectionClosedOnError");

		// getMessage can return null, so the contains check is guarded.
		String message = exception.getMessage();
		// "conflict": the account was logged in from another place
		if (message != null && message.contains("conflict")) {
			// This branch schedules no ReconnectTask, so the client stays offline until something
			// else logs in again.
			owner.context.stopService(new Intent(owner.context, CheckNetworkService.class));
			owner.showNotification("您的帐号已经在其他地方登录。", false);
			new ServiceCallbackTask(owner).execute();
		} else {
			Intent intent = new Intent("com.dalnebex.android004002chat_status_service_unavailable");
			owner.context.sendBroadcast(intent);
			PreferenceUtils.putString(owner.context, "openfire_log_in_status", "com.dalnebex.android004002chat_status_service_unavailable");
			if (!MyApplication.isAppInBackground()) {
				owner.showNotification("聊天服务不可用", true);
			}
			owner.reconnectTimer = new Timer();
			owner.reconnectTimer.schedule(new ReconnectTask(owner), owner.reconnectDelay);
		}
	}

}
