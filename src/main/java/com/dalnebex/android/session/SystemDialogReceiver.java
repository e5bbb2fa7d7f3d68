/*
 * Receives close-system-dialogs broadcasts, reads the "reason" extra and calls the watcher's
 * current listener: onHomeKey for "homekey" and onRecentApps for "recentapps". Any other reason,
 * including "globalactions", is ignored, as are a missing reason and a missing listener.
 */
package com.dalnebex.android.session;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class SystemDialogReceiver extends BroadcastReceiver {
	final String reasonKey = "reason";
	final String globalActionsReason = "globalactions";
	final String recentAppsReason = "recentapps";
	final String homeKeyReason = "homekey";
	final HomeKeyWatcher outer;
	SystemDialogReceiver(HomeKeyWatcher outer) {
		super();
		this.outer = outer;
	}
	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
			String reason = intent.getStringExtra(reasonKey);
			// The listener is read on each broadcast, so a listener swapped by setCallback takes
			// effect at once.
			if (reason != null && outer.callback != null) {
				if (reason.equals(homeKeyReason)) {
					outer.callback.onHomeKey();
				} else if (reason.equals(recentAppsReason)) {
					outer.callback.onRecentApps();
				}
			}
		}
	}
}
