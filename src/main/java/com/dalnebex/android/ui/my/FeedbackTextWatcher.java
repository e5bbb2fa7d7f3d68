/*
 * Watches the feedback input: after each change it shows the current character count, and it
 * enables the submit button only while the text is non-empty.
 */
package com.dalnebex.android.ui.my;

import android.text.Editable;
import android.text.TextWatcher;

import com.dalnebex.android.R;

/**
 * 回馈文本监听事件
 */
class FeedbackTextWatcher implements TextWatcher {
	
	final FeedbackActivity activity;
	
	FeedbackTextWatcher(FeedbackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(Editable s) {
	
		
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		String content = s.toString();
		// The count string resource is formatted with one integer argument, the text length; for
		// the text "hello" that argument is 5.
		this.activity.countText.setText(String.format(this.activity.getString(R.string.feedback_count), content.length()));
		if (content.length() > 0) {
			this.activity.submitButton.setEnabled(true);
		} else {
			this.activity.submitButton.setEnabled(false);
		}
	}

}
