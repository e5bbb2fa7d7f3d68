/*
 * Clickable text span that forwards each click to the listener it was given and draws the linked
 * text without an underline.
 */
package com.dalnebex.android.adapter;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

class ClickSpan extends ClickableSpan implements View.OnClickListener {
	final CommentAdapter adapter;
	private final View.OnClickListener listener;

	public ClickSpan(CommentAdapter commentAdapter,
			View.OnClickListener onClickListener) {
		adapter = commentAdapter;
		listener = onClickListener;
	}

	@Override
	public void onClick(View v) {
		listener.onClick(v);
	}

	@Override
	public void updateDrawState(TextPaint ds) {
		super.updateDrawState(ds);
		// The superclass call keeps the link color; only the underline is turned off.
		ds.setUnderlineText(false);
	}
}
