package com.dalnebex.android.ui.chat.comment;

import android.text.Editable;
import android.text.TextWatcher;

import com.dalnebex.android.R;

/**
 * The send button turns gray_4C while the input holds text and gray_99 when it is empty. It stays
 * clickable either way: SendCommentClickListener refuses empty input itself.
 */
class CommentInputWatcher implements TextWatcher {
	final CommentFragment fragment;

	CommentInputWatcher(CommentFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		if (s.toString().trim().length() > 0) {
			fragment.sendButton.setTextColor(fragment.getResources().getColor(R.color.gray_4C));
		} else {
			fragment.sendButton.setTextColor(fragment.getResources().getColor(R.color.gray_99));
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
