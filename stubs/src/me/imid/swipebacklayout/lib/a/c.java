/*
 * Stand-in for the SwipeBackLayout library's activity base class (me.imid.swipebacklayout,
 * SwipeBackActivity in its FragmentActivity-based form), which is not served by any registry.
 * The app extends it (DialogSwipeActivity, BaseChatActivity) and calls one of its own members,
 * setSwipeBackEnable (Activity_FinancingPreference); otherwise it is a plain support
 * FragmentActivity and every member the app uses is inherited.
 * Written from the app's call sites only.
 */
package me.imid.swipebacklayout.lib.a;

import android.support.v4.app.FragmentActivity;

public class c extends FragmentActivity {

	private boolean swipeBackEnabled = true;

	/**
	 * Turns the edge swipe that closes the screen on or off (SwipeBackActivity.setSwipeBackEnable).
	 * This host has no swipe gesture, so only the flag is kept.
	 */
	public void setSwipeBackEnable(boolean enable) {
		swipeBackEnabled = enable;
	}
}
