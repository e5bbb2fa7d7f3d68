/*
 * Tracks this layout's bottom edge across layout passes to tell whether the soft keyboard is
 * showing, and reports through an OnPageSelectedListener using codes. It sends -1 on the first
 * layout, -3 when the bottom sits above the largest bottom seen so far, and -2 when the bottom
 * returns to that maximum after being shorter.
 */
package com.dalnebex.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class KeyboardListenRelativeLayout extends RelativeLayout {

	private static final String TAG = KeyboardListenRelativeLayout.class.getSimpleName();
	private OnPageSelectedListener listener;
	private boolean initialized = false;
	private boolean keyboardShown = false;
	private int maxLayoutBottom;

	public KeyboardListenRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public KeyboardListenRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public KeyboardListenRelativeLayout(Context context) {
		super(context);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {

		super.onLayout(changed, l, t, r, b);
		if (!initialized) {
			initialized = true;
			maxLayoutBottom = b;
			if (listener != null) {
				listener.onPageSelected(-1);
			}

		} else {
			maxLayoutBottom = maxLayoutBottom < b ? b : maxLayoutBottom;
		}

		// -3 fires on every layout pass while the bottom stays below the maximum, not only on the
		// first change. For example, with a maximum of 1800 and b of 1100, each pass reports -3.
		if (initialized && maxLayoutBottom > b) {
			// 软键盘弹起
			keyboardShown = true;
			if (listener != null) {
				listener.onPageSelected(-3);
			}

		}

		if (initialized && keyboardShown && maxLayoutBottom == b) {
			// 软键盘已经弹起后，又恢复到最大，则软键盘隐藏
			keyboardShown = false;
			if (listener != null) {
				listener.onPageSelected(-2);
			}

		}
	}

	public void setOnKeyboardStateChangedListener(OnPageSelectedListener listener) {
		this.listener = listener;
	}
}
