/*
 * Runs XmppConnectionManager.login off the UI thread with the credentials stored on the owner,
 * then applies the outcome on the UI thread. On success it starts IMChatService, broadcasts and
 * stores the normal status, clears the notification and sets the logged-in flag. On failure it
 * clears that flag and schedules a ReconnectTask. ReconnectTask in turn starts a new LoginTask, so
 * the two repeat every reconnectDelay ms until a login succeeds or the credentials are cleared.
 */
package com.dalnebex.android.chat;

import android.content.Intent;
import android.os.AsyncTask;

import com.dalnebex.android.MyApplication;
import com.common.lib.log.Logger;
import com.common.lib.util.PreferenceUtils;

import java.util.Timer;

class LoginTask extends AsyncTask<Void, Void, Boolean> {

	final XmppConnectionManager owner;

	LoginTask(XmppConnectionManager owner) {
		this.owner = owner;
	}

	@Override
	protected Boolean doInBackground(Void... params) {
		boolean result;
		// Without a network the login is not attempted, but the result is still false, so the
		// failure branch schedules another retry.
		if (!(MyApplication.getInstance().isNetworkAvailable())) {
			result = false;
		} else {
			try {
				result = owner.login(owner.username, owner.password);
			} catch (Exception e) {
				result = false;
				Logger.error("connection", e.toString(), e);
			}
		}
		return result;
	}

	@Override
	protected void onPostExecute(Boolean result) {
		super.onPostExecute(result);
		if (result) {
			Logger.info("connection", "登录成功");
			owner.context.startService(new Intent(owner.context, IMChatService.class));
			Intent intent = new Intent("com.dalnebex.android004002chat_status_normal");
			owner.context.sendBroadcast(intent);
			PreferenceUtils.putString(owner.context, "openfire_log_in_status", "com.dalnebex.android004002chat_status_normal");
			// Id 0 is the id that showNotification always posts under, so this removes the
			// unavailable or conflict notification.
			owner.notificationManager.cancel(0);
			PreferenceUtils.putBoolean(owner.context, "is_openfire_log_in", true);
		} else {
			Logger.info("connection", "重新登录");
			PreferenceUtils.putBoolean(owner.context, "is_openfire_log_in", false);
			owner.reconnectTimer = new Timer();
			owner.reconnectTimer.schedule(new ReconnectTask(owner), owner.reconnectDelay);
		}
	}

}
