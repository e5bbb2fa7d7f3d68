/*
 * Clears the activity's inForeground flag whenever the home key or the recent-apps key is
 * reported.
 */
package com.dalnebex.android.ui;

import com.dalnebex.android.session.HomeKeyListener;

class ForegroundCallback implements HomeKeyListener {
	final ForegroundActivity activity;
	ForegroundCallback(ForegroundActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onHomeKey() {
		activity.inForeground = false;
	}

	@Override
	public void onRecentApps() {
		activity.inForeground = false;
	}

}
