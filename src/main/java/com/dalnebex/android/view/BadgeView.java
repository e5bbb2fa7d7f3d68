/*
 * A TextView styled as a rounded red count badge that hides itself on empty text and is positioned
 * through FrameLayout.LayoutParams. The constructor installs those params, and the gravity and
 * margin setters cast to them. setTargetView then places the badge over a target view.
 */
package com.dalnebex.android.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A small red count laid over the corner of another view. setTargetView puts it there: inside
 * the target's parent when that is a FrameLayout, otherwise in a FrameLayout that takes the
 * target's place and holds the target and the badge.
 */
public class BadgeView extends TextView {

	/**
	 * Starts true, so a badge whose text is "" or null is GONE.
	 */
	private boolean hideOnNull = true;

	public BadgeView(Context context) {
		this(context, null);
	}

	public BadgeView(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.textViewStyle);
	}

	public BadgeView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// Installs FrameLayout params so that the gravity and margin setters can cast them; by
		// default the badge sits at the top right of its frame.
		if (!(getLayoutParams() instanceof FrameLayout.LayoutParams)) {
			setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.RIGHT | Gravity.TOP));
		}
		setTextColor(Color.WHITE);
		setTypeface(getTypeface(), android.graphics.Typeface.BOLD);
		setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
		setGravity(Gravity.CENTER);
		setPadding(dp(5), dp(1), dp(5), dp(1));
		GradientDrawable background = new GradientDrawable();
		background.setCornerRadius(dp(9));
		background.setColor(Color.parseColor("#d3321b"));
		setBackgroundDrawable(background);
		// Goes through the override below with empty text, so a new badge starts hidden.
		setText("");
	}

	/**
	 * Truncates to whole pixels; for example, 5 dp at density 1.5 gives 7.5, which becomes 7.
	 */
	private int dp(float value) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
				getResources().getDisplayMetrics());
	}

	/**
	 * With hideOnNull, setting an empty text hides the badge and a non-empty one shows it.
	 */
	public void setHideOnNull(boolean hideOnNull) {
		this.hideOnNull = hideOnNull;
		// Re-applies the current text so the new setting changes visibility right away.
		setText(getText());
	}

	@Override
	public void setText(CharSequence text, BufferType type) {
		if (hideOnNull && TextUtils.isEmpty(text)) {
			setVisibility(View.GONE);
		} else {
			setVisibility(View.VISIBLE);
		}
		super.setText(text, type == null ? BufferType.NORMAL : type);
	}

	public void setBadgeCount(int count) {
		// A count of zero shows "0" and is not hidden, because "0" is not empty text.
		setText(String.valueOf(count));
	}

	public void setBadgeGravity(int gravity) {
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getLayoutParams();
		params.gravity = gravity;
		setLayoutParams(params);
	}

	/** Margins in dp around the badge inside the target's frame. */
	public void setBadgeMargin(int left, int top, int right, int bottom) {
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getLayoutParams();
		params.setMargins(dp(left), dp(top), dp(right), dp(bottom));
		setLayoutParams(params);
	}

	public void setTargetView(View target) {
		// Detaches the badge from any earlier host first, so calling this again moves it instead
		// of adding it twice; a null target leaves it detached.
		if (getParent() != null) {
			((ViewGroup) getParent()).removeView(this);
		}
		if (target == null) {
			return;
		}
		// If the target has no parent, neither branch runs and the badge stays detached.
		if (target.getParent() instanceof FrameLayout) {
			((FrameLayout) target.getParent()).addView(this);
		} else if (target.getParent() instanceof ViewGroup) {
			ViewGroup parent = (ViewGroup) target.getParent();
			// The frame takes the target's index and layout params, so it lands where the target
			// was, and the target is made to fill the frame.
			int index = parent.indexOfChild(target);
			parent.removeView(target);
			FrameLayout frame = new FrameLayout(getContext());
			ViewGroup.LayoutParams targetParams = target.getLayoutParams();
			frame.setLayoutParams(targetParams);
			target.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT));
			parent.addView(frame, index, targetParams);
			frame.addView(target);
			// Added after the target, so the badge is drawn on top of it.
			frame.addView(this);
		}
	}
}
