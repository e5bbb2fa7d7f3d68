package com.dalnebex.android.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * The receiver held by ForegroundActivity. The activity never registers it, so no broadcast
 * reaches it; it takes no action.
 */
class ForegroundReceiver extends BroadcastReceiver {

	final ForegroundActivity activity;

	ForegroundReceiver(ForegroundActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
	}
}
