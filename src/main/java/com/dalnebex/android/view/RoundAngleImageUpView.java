/*
 * An ImageView whose two top corners are drawn rounded. draw renders the normal view into an
 * offscreen ARGB bitmap, erases a corner-shaped region at the top-left and top-right with a
 * DST_OUT paint, then copies the bitmap onto the real canvas. The radii come from the
 * RoundAngleImageView styleable when XML attributes exist; otherwise they default to 10 scaled by
 * screen density.
 */
package com.dalnebex.android.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.dalnebex.android.R;

public class RoundAngleImageUpView extends ImageView {

	private int cornerRadiusX = 10;
	private int cornerRadiusY = 10;
	private Paint cornerPaint;
	private Paint drawPaint;

	public RoundAngleImageUpView(Context context) {
		super(context);

		initAttrs(context, null);
	}

	public RoundAngleImageUpView(Context context, AttributeSet attrs) {
		super(context, attrs);

		initAttrs(context, attrs);
	}

	public RoundAngleImageUpView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		initAttrs(context, attrs);
	}

	private void initAttrs(Context context, AttributeSet attrs) {

		if (attrs != null) {
			TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundAngleImageView);
			// Indexes 0 and 1 are the first two attributes of the styleable, read as the X and Y
			// radii in pixels. If an attribute is missing, its radius stays at 10 pixels,
			// unscaled.
			cornerRadiusX = typedArray.getDimensionPixelSize(0, cornerRadiusX);
			cornerRadiusY = typedArray.getDimensionPixelSize(1, cornerRadiusY);
			typedArray.recycle();
		} else {
			float density = context.getResources().getDisplayMetrics().density;
			// int *= float truncates the result; a density of 2.75 turns 10 into 27.
			cornerRadiusX *= density;
			cornerRadiusY *= density;
		}

		cornerPaint = new Paint();
		cornerPaint.setColor(0xffffffff);
		cornerPaint.setAntiAlias(true);
		// DST_OUT clears destination pixels wherever this paint draws, which makes the corner
		// areas transparent. Only the full alpha of the color matters.
		cornerPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

		drawPaint = new Paint();
		drawPaint.setXfermode(null);
	}

	private void drawTopLeftCorner(Canvas canvas) {

		Path path = new Path();
		path.moveTo(0, cornerRadiusY);
		path.lineTo(0, 0);
		path.lineTo(cornerRadiusX, 0);
		// The path runs from (0, ry) up to (0, 0), right to (rx, 0), then along the ellipse from
		// its top point to its left point. Closing it encloses only the area outside the curve,
		// which is the part that gets erased.
		path.arcTo(new RectF(0, 0, cornerRadiusX * 2, cornerRadiusY * 2), -90, -90);
		path.close();
		canvas.drawPath(path, cornerPaint);
	}

	private void drawTopRightCorner(Canvas canvas) {

		Path path = new Path();
		path.moveTo(getWidth(), cornerRadiusY);
		path.lineTo(getWidth(), 0);
		path.lineTo(getWidth() - cornerRadiusX, 0);
		path.arcTo(new RectF(getWidth() - cornerRadiusX * 2, 0, getWidth(), cornerRadiusY * 2), -90, 90);
		path.close();
		canvas.drawPath(path, cornerPaint);
	}

	@Override
	public void draw(Canvas canvas) {

		// The offscreen bitmap keeps the erasing inside this view, since DST_OUT on the real
		// canvas would also clear what lies beneath. A zero width or height makes createBitmap
		// throw, so this needs a laid-out view.
		Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
		Canvas bitmapCanvas = new Canvas(bitmap);
		super.draw(bitmapCanvas);

		drawTopLeftCorner(bitmapCanvas);
		drawTopRightCorner(bitmapCanvas);

		canvas.drawBitmap(bitmap, 0, 0, drawPaint);
		// A new bitmap is made on every draw and freed right after it is copied.
		bitmap.recycle();
	}
}
