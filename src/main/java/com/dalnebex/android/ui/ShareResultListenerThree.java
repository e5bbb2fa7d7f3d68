/*
 * Converts share SDK callbacks into handler messages for ShareActivity: 0 on cancel, 1 carrying
 * the result map on completion, and -1 carrying the Throwable on error. The handler then dismisses
 * the progress dialog and acts on the code.
 */
package com.dalnebex.android.ui;

import android.os.Message;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import java.util.HashMap;

class ShareResultListenerThree implements PlatformActionListener {
	
	final ShareActivity activity;
	
	ShareResultListenerThree(ShareActivity activity) {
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
		// Printing the trace first keeps the error details in the log, since the handler turns the
		// Throwable into a toast only.
		t.printStackTrace();
		Message m = new Message();
		m.what = -1;
		m.obj = t;
		((ShareActivity)activity).handler.sendMessage(m);
	}
	
}
