/*
 * Stand-in for com.polites.android.GestureImageView (jasonpolites gesture-imageview), which is not
 * served by any registry. Written from the app's call sites only (PicturePagerAdapter,
 * PictureTouchListener, ChatShowPictureActivity): a plain ImageView that reports the scale its
 * picture is drawn at. It has no pinch-zoom gesture of its own, so the picture stays at the scale
 * it was first laid out at and getScale() equals getStartingScale().
 */
package com.polites.android;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class GestureImageView extends ImageView {

	/** Scale of the picture when it was first laid out; negative until then. */
	private float startingScale = -1f;

	public GestureImageView(Context context) {
		super(context);
	}

	public GestureImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public GestureImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);
		// A new picture gets its own starting scale at the next layout.
		startingScale = -1f;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		startingScale = -1f;
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		if (startingScale < 0 && getDrawable() != null && getWidth() > 0 && getHeight() > 0) {
			startingScale = getScale();
		}
	}

	/**
	 * Horizontal scale of the picture as it is drawn now: the image matrix's scale times the
	 * stretch of the drawable's bounds over its own width (FIT_XY stretches the bounds instead of
	 * using the matrix). 1 when there is no picture.
	 */
	public float getScale() {
		Drawable d = getDrawable();
		if (d == null || d.getIntrinsicWidth() <= 0) {
			return 1f;
		}
		float[] values = new float[9];
		getImageMatrix().getValues(values);
		float boundsWidth = d.getBounds().width();
		float stretch = boundsWidth > 0 ? boundsWidth / d.getIntrinsicWidth() : 1f;
		return values[Matrix.MSCALE_X] * stretch;
	}

	/** Scale the picture was shown at after its first layout (its current scale until then). */
	public float getStartingScale() {
		return startingScale < 0 ? getScale() : startingScale;
	}

	/** Drawn width of the picture in pixels; 0 when there is no picture. */
	public int getScaledWidth() {
		Drawable d = getDrawable();
		return d == null ? 0 : Math.round(d.getIntrinsicWidth() * getScale());
	}

	/** Drawn height of the picture in pixels; 0 when there is no picture. */
	public int getScaledHeight() {
		Drawable d = getDrawable();
		if (d == null) {
			return 0;
		}
		float[] values = new float[9];
		getImageMatrix().getValues(values);
		float boundsHeight = d.getBounds().height();
		float stretch = d.getIntrinsicHeight() > 0 && boundsHeight > 0 ? boundsHeight / d.getIntrinsicHeight() : 1f;
		return Math.round(d.getIntrinsicHeight() * values[Matrix.MSCALE_Y] * stretch);
	}
}
