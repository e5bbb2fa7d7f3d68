/*
 * Hides the soft keyboard whenever the watched view is touched, and uses the window's decor view
 * as the token source.
 */
package com.dalnebex.android.ui.topic;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class HideKeyboardTouchListener implements View.OnTouchListener {

	final Activity_TopicDetail activity;

	HideKeyboardTouchListener(Activity_TopicDetail activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		View view = activity.getWindow().peekDecorView();
		// peekDecorView returns null before the decor view exists, so the keyboard is hidden only
		// once the decor view is there.
		if (view != null) {
			InputMethodManager inputmanger = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
			inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
		// Returning false leaves the touch unconsumed, so scrolling and clicks still reach the
		// view.
		return false;
	}

}
