/*
 * Draws its letters in equal-height cells and maps each touch's y coordinate back to a cell index.
 * touchedIndex is the state shared by the two: it drives the highlight in onDraw and the change
 * check in dispatchTouchEvent. The listener and the hint view are both optional and are set after
 * construction.
 */
package com.dalnebex.android.chat.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * Vertical index of the letters A to Z and "#". Touching or sliding over it reports the letter
 * under the finger to the listener and shows that letter in the hint text view; lifting the
 * finger hides the hint again.
 */
public class SideBar extends View {

	public static final String[] letters = { "A", "B", "C", "D", "E", "F", "G", "H", "I", "J",
			"K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#" };

	private SectionSidebarListenerInterface listener;

	private TextView hintView;

	/** Index of the letter under the finger, -1 when not touched. */
	private int touchedIndex = -1;

	private Paint paint = new Paint();

	public SideBar(Context context) {
		super(context);
	}

	public SideBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SideBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setTextView(TextView hintView) {
		this.hintView = hintView;
	}

	public void setOnTouchingLetterChangedListener(SectionSidebarListenerInterface listener) {
		this.listener = listener;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int width = getWidth();
		// Each of the 27 letters gets an equal share of the height; a 540-pixel view gives
		// 20-pixel cells.
		float cellHeight = getHeight() / (float) letters.length;
		paint.setAntiAlias(true);
		paint.setTypeface(Typeface.DEFAULT_BOLD);
		// Text is 80% of a cell but capped at 14dp, so letters stay small on a tall view. With
		// 20-pixel cells the text is 16 pixels unless 14dp is smaller.
		paint.setTextSize(Math.min(cellHeight * 0.8f, 14 * getResources().getDisplayMetrics().density));
		for (int i = 0; i < letters.length; i++) {
			paint.setColor(i == touchedIndex ? Color.parseColor("#3399ff") : Color.GRAY);
			float x = (width - paint.measureText(letters[i])) / 2;
			// y is the baseline at the bottom of cell i, so each letter sits inside its own cell
			// rather than above it.
			float y = cellHeight * i + cellHeight;
			canvas.drawText(letters[i], x, y, paint);
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// With height 540, a touch at y 45 gives 45/540*27 = 2.25, truncated to 2, which is "C".
		// Truncation toward zero also maps a y just above the top to 0.
		int index = (int) (event.getY() / getHeight() * letters.length);
		switch (event.getAction()) {
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			touchedIndex = -1;
			if (hintView != null) {
				hintView.setVisibility(View.INVISIBLE);
			}
			invalidate();
			break;
		default:
			// An index outside 0..26, as when the finger slides past the bottom, keeps the last
			// letter. The listener fires only when the letter changes.
			if (index != touchedIndex && index >= 0 && index < letters.length) {
				touchedIndex = index;
				if (listener != null) {
					listener.onTouchingLetterChanged(letters[index]);
				}
				if (hintView != null) {
					hintView.setText(letters[index]);
					hintView.setVisibility(View.VISIBLE);
				}
				invalidate();
			}
			break;
		}
		// Returning true for every event, including the first down, keeps the move and up events
		// coming to this view.
		return true;
	}
}
