/*
 * Clickable text span that passes each tap to the listener given at construction. updateDrawState
 * clears underlining after the superclass sets it, so the link keeps its color but draws no
 * underline.
 */
package com.dalnebex.android.adapter;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

class ClickableLinkSpan extends ClickableSpan implements View.OnClickListener {
	private final View.OnClickListener clickListener;

	public ClickableLinkSpan(View.OnClickListener listener) {
		clickListener = listener;
	}

	@Override
	public void onClick(View widget) {
		clickListener.onClick(widget);
	}

	@Override
	public void updateDrawState(TextPaint ds) {
		super.updateDrawState(ds);
		ds.setUnderlineText(false);
	}
}
