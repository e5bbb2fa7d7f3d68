/*
 * Detects the home and recent-apps keys by listening for the system's close-dialogs broadcast.
 * setCallback stores the listener and creates the receiver, and register and unregister do nothing
 * until that receiver exists, so setCallback must be called first.
 */
package com.dalnebex.android.session;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public class HomeKeyWatcher {
	private Context context;
	private IntentFilter filter;
	private SystemDialogReceiver receiver;
	HomeKeyListener callback;

	public HomeKeyWatcher(Context context) {
		this.context = context;
		this.filter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
	}

	/**
	 * 注册广播
	 * */
	public void register() {
		if (receiver != null) {
			context.registerReceiver(receiver, filter);
		}
	}

	/**
	 * 设置监听
	 * */
	public void setCallback(HomeKeyListener callback) {
		this.callback = callback;
		// The receiver is created once; a later setCallback only swaps the listener that the
		// receiver reads.
		if (receiver == null) {
			receiver = new SystemDialogReceiver(this);
		}
	}

	/**
	 * 取消广播注册
	 * */
	public void unregister() {
		if (receiver != null) {
			context.unregisterReceiver(receiver);
		}
	}
}
