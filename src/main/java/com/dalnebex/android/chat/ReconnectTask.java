/*
 * Timer task that retries the chat login. It does nothing once the credentials have been cleared.
 * Otherwise it stops IMChatService, drops the connection, and starts a LoginTask.
 */
package com.dalnebex.android.chat;

import android.content.Intent;

import com.common.lib.log.Logger;

import java.util.TimerTask;

class ReconnectTask extends TimerTask {

	final XmppConnectionManager owner;

	ReconnectTask(XmppConnectionManager owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		if (owner.username != null && owner.password != null) {
			owner.context.stopService(new Intent(owner.context, IMChatService.class));
			// disconnect removes the listener before closing, so this close does not schedule yet
			// another reconnect.
			owner.disconnect();
			Logger.info("connection", "尝试登录");
			new LoginTask(owner).execute();
		}
	}
}
