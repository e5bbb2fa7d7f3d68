/*
 * Clears a text field's error mark whenever its focus changes, on both gaining and losing focus,
 * so a stale validation error disappears.
 */
package com.dalnebex.android.ui.proreg;

import android.view.View;
import android.widget.TextView;

/**
 * 清除输入框验证失败错误提示
 */
class ClearErrorFocusListener implements View.OnFocusChangeListener {

	final ProUserRegisterSubmitActivity activity;

	ClearErrorFocusListener(ProUserRegisterSubmitActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// The cast requires the view to be a TextView or a subclass such as EditText; any other
		// view throws ClassCastException.
		TextView textView = (TextView) v;
		textView.setError(null);
	}

}
