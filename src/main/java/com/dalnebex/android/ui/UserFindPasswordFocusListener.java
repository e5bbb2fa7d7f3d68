/*
 * Clears any error shown on the view each time it gains or loses focus; the view must be a
 * TextView or the cast throws.
 */
package com.dalnebex.android.ui;

import android.view.View;
import android.widget.TextView;

class UserFindPasswordFocusListener implements View.OnFocusChangeListener {

	final UserFindPasswordActivity	activity;

	UserFindPasswordFocusListener(UserFindPasswordActivity activity){
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		((TextView) v).setError(null);
	}
}
