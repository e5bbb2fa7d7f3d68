/*
 * Hides the soft keyboard on each touch of the scroll view.
 */
package com.dalnebex.android.ui.base;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class HideKeyboardTouchListener implements View.OnTouchListener {
	final SearchScrollActivity activity;
	HideKeyboardTouchListener(SearchScrollActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// peekDecorView returns null until the window's decor exists, so touches that early skip
		// the hide.
		View view = activity.getWindow().peekDecorView();
		if (view != null) {
			InputMethodManager inputmanger = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
			inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
		// Returning false leaves the touch unconsumed, so the scroll view still scrolls and pulls.
		return false;
	}

}
