/*
 * Stand-in for the SwipeBackLayout library's activity base class (me.imid.swipebacklayout,
 * SwipeBackActivity in its FragmentActivity-based form), which is not served by any registry.
 * The app only extends it (DialogSwipeActivity, BaseChatActivity) and calls none of its own
 * members, so it is a plain support FragmentActivity; every member the app uses is inherited.
 * Written from the app's call sites only.
 */
package me.imid.swipebacklayout.lib.a;

import android.support.v4.app.FragmentActivity;

public class c extends FragmentActivity {
}
