/*
 * Turns share SDK callbacks into messages on ShareActivity's handler, which does the UI work: 0
 * for a cancel, 1 with the result map for a completion, and -1 with the Throwable for an error.
 */
package com.dalnebex.android.ui;

import android.os.Message;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import java.util.HashMap;

class ShareResultListenerFour implements PlatformActionListener {
	
	final ShareActivity activity;
	
	ShareResultListenerFour(ShareActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onCancel( Platform platform, int action ) {
		((ShareActivity)activity).handler.sendEmptyMessage(0);
	}

	@Override
	public void onComplete( Platform platform, int action, HashMap<String, Object> data ) {
		Message m = new Message();
		m.what = 1;
		m.obj = data;
		((ShareActivity)activity).handler.sendMessage(m);
	}

	@Override
	public void onError( Platform platform, int action, Throwable t ) {
		// The stack trace is printed before the Throwable is forwarded, so it is logged even
		// though the handler only shows a toast for it.
		t.printStackTrace();
		Message m = new Message();
		m.what = -1;
		m.obj = t;
		((ShareActivity)activity).handler.sendMessage(m);
	}
	
}
