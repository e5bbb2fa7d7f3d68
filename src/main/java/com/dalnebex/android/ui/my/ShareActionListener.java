/*
 * Relays ShareSDK platform callbacks to the activity's handler as message codes: 1 with the result
 * map on completion, -1 with the throwable on error, and an empty 0 on cancel.
 */
package com.dalnebex.android.ui.my;

import android.os.Message;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import java.util.HashMap;

class ShareActionListener implements PlatformActionListener {

	final AccountSettingsActivity activity;

	ShareActionListener(AccountSettingsActivity act) {
		activity = act;
	}

	@Override
	public void onComplete(Platform arg0, int arg1,
			HashMap<String, Object> arg2) {
		Message msg = new Message();
		msg.what = 1;
		msg.obj = arg2;
		activity.handler.sendMessage(msg);
	}

	@Override
	public void onError(Platform arg0, int arg1, Throwable arg2) {
		// The error is printed to standard error before it is forwarded.
		arg2.printStackTrace();
		Message msg = new Message();
		msg.what = -1;
		msg.obj = arg2;
		activity.handler.sendMessage(msg);
	}

	@Override
	public void onCancel(Platform arg0, int arg1) {
		activity.handler.sendEmptyMessage(0);
	}
}
