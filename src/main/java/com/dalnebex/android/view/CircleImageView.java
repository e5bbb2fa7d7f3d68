/*
 * Draws the view's image as a circle filling the smaller side of the padded area, scaled to cover
 * the whole circle and centred on it. Each of the three image setters turns the new drawable into
 * a bitmap kept for onDraw. onDraw paints one circle with a clamped BitmapShader placed by a
 * scale-and-translate matrix.
 */
package com.dalnebex.android.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView that shows its picture cropped to a circle, centred and scaled to fill it.
 */
public class CircleImageView extends ImageView {

	private Bitmap bitmap;

	private Paint bitmapPaint;

	private Matrix shaderMatrix;

	public CircleImageView(Context context) {
		super(context);
	}

	public CircleImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);
		bitmap = toBitmap(drawable);
		invalidate();
	}

	@Override
	public void setImageResource(int resId) {
		super.setImageResource(resId);
		bitmap = toBitmap(getDrawable());
		invalidate();
	}

	@Override
	public void setImageURI(Uri uri) {
		super.setImageURI(uri);
		bitmap = toBitmap(getDrawable());
		invalidate();
	}

	private static Bitmap toBitmap(Drawable drawable) {
		if (drawable == null) {
			return null;
		}
		if (drawable instanceof BitmapDrawable) {
			return ((BitmapDrawable) drawable).getBitmap();
		}
		// A drawable with no intrinsic size, reported as -1 or 0, still gets a 2 x 2 bitmap
		// instead of making createBitmap fail.
		int width = Math.max(drawable.getIntrinsicWidth(), 2);
		int height = Math.max(drawable.getIntrinsicHeight(), 2);
		Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(result);
		drawable.setBounds(0, 0, width, height);
		drawable.draw(canvas);
		return result;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (bitmap == null) {
			return;
		}
		// The paint and matrix are created on the first draw that has a bitmap and reused
		// afterwards.
		if (bitmapPaint == null) {
			bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
			shaderMatrix = new Matrix();
		}
		int left = getPaddingLeft();
		int top = getPaddingTop();
		float width = getWidth() - left - getPaddingRight();
		float height = getHeight() - top - getPaddingBottom();
		float diameter = Math.min(width, height);
		if (diameter <= 0 || bitmap.getWidth() == 0 || bitmap.getHeight() == 0) {
			return;
		}
		// The larger ratio makes the bitmap cover the circle: a 100 x 50 bitmap in a diameter of
		// 40 gives max(0.4, 0.8) = 0.8, so 80 x 40, cropped left and right.
		float scale = Math.max(diameter / bitmap.getWidth(), diameter / bitmap.getHeight());
		float centerX = left + width / 2;
		float centerY = top + height / 2;
		shaderMatrix.setScale(scale, scale);
		// Shifts the scaled bitmap so its centre lands on the circle's centre.
		shaderMatrix.postTranslate(centerX - bitmap.getWidth() * scale / 2,
				centerY - bitmap.getHeight() * scale / 2);
		BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
		shader.setLocalMatrix(shaderMatrix);
		bitmapPaint.setShader(shader);
		canvas.drawCircle(centerX, centerY, diameter / 2, bitmapPaint);
	}
}
