/*
 * Callback for presses of the home key and the recent-apps key.
 */
package com.dalnebex.android.session;

public interface HomeKeyListener {
	void onHomeKey();
	void onRecentApps();
}
