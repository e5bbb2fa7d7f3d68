/*
 * Logs in to the chat server off the main thread. The work step stops IMChatService, then calls
 * XmppConnectionManager.login; any exception counts as failure. The result step runs on the main
 * thread. On success it restarts the service, records the logged-in state and status in
 * preferences, broadcasts that status and cancels notification 0. On failure it stores false and
 * disconnects.
 */
package com.dalnebex.android.chat;

import android.content.Intent;
import android.os.AsyncTask;

import com.common.lib.log.Logger;
import com.common.lib.util.PreferenceUtils;

class LoginTask2 extends AsyncTask<Void, Void, Boolean> {

	final CheckNetworkService owner;
	private String username;
	private String password;
	
	public LoginTask2(CheckNetworkService svc, String username, String password) {
		super();
		this.owner = svc;
		this.username = username;
		this.password = password;
	}
	
	protected Boolean doLogin(Void... params) {
		// The chat service is stopped before logging in and started again only after a successful
		// login.
		owner.stopService(new Intent(owner, IMChatService.class));
		Boolean result = false;
		try {
			result = XmppConnectionManager.getInstance(owner).login(username, password);
		} catch (Exception e) {
			Logger.error(owner.tag, e.toString(), e);
			result = false;
		}
		return result;
	}

	protected void onLoginResult(Boolean result) {
		super.onPostExecute(result);
		// Cleared on both outcomes, so the owning service can start another check.
		owner.checking = false;
		if (result) {
			Logger.showToast(owner.tag, "登录成功");
			owner.startService(new Intent(owner, IMChatService.class));
			PreferenceUtils.put(owner, "is_openfire_log_in", true);
			// The stored status string is the same action that is broadcast next, so a later
			// reader of the preference and a broadcast receiver see one value.
			PreferenceUtils.put(owner, "openfire_log_in_status", "com.dalnebex.android004002chat_status_normal");
			Intent intent = new Intent("com.dalnebex.android004002chat_status_normal");
			owner.sendBroadcast(intent);
			// Notification id 0 is cancelled only after a successful login.
			owner.notificationManager.cancel(0);
		} else {
			Logger.showToast(owner.tag, "登录失败");
			PreferenceUtils.put(owner, "is_openfire_log_in", false);
			XmppConnectionManager.getInstance(owner).disconnect();
		}
	}

	@Override
	protected Boolean doInBackground(Void... params) {
		return doLogin(params);
	}

	@Override
	protected void onPostExecute(Boolean result) {
		onLoginResult(result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}
}
