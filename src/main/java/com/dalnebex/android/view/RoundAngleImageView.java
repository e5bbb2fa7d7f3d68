/*
 * An ImageView drawn with all four corners rounded. Each draw renders the view into an offscreen
 * ARGB bitmap, then four helpers each erase one corner wedge with a DST_OUT paint before the
 * result is copied to the real canvas. The radii come from the RoundAngleImageView styleable when
 * XML attributes are given; otherwise they are 10 scaled by screen density. Corner geometry uses
 * getWidth()/getHeight() at draw time, so the corners follow size changes.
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

public class RoundAngleImageView extends ImageView {

    private int cornerRadiusX = 10;
    private int cornerRadiusY = 10;
    private Paint cornerPaint;
    private Paint drawPaint;

    public RoundAngleImageView(Context context) {
        super(context);

        initAttrs(context, null);
    }

    public RoundAngleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initAttrs(context, attrs);
    }

    public RoundAngleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initAttrs(context, attrs);
    }

    private void initAttrs(Context context, AttributeSet attrs) {

        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundAngleImageView);
            // Indexes 0 and 1 are the first two styleable attributes, taken as the X and Y radii
            // in pixels. An absent attribute keeps 10 pixels without density scaling.
            cornerRadiusX = typedArray.getDimensionPixelSize(0, cornerRadiusX);
            cornerRadiusY = typedArray.getDimensionPixelSize(1, cornerRadiusY);
            typedArray.recycle();
        } else {
            float density = context.getResources().getDisplayMetrics().density;
            // Only used when the view is built in code. The float product is truncated back to
            // int, so a density of 1.5 gives a radius of 15.
            cornerRadiusX *= density;
            cornerRadiusY *= density;
        }

        cornerPaint = new Paint();
        cornerPaint.setColor(0xffffffff);
        cornerPaint.setAntiAlias(true);
        // The color is white at full alpha. Under DST_OUT only the alpha counts, and it removes
        // what is already drawn beneath.
        cornerPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

        drawPaint = new Paint();
        drawPaint.setXfermode(null);
    }

    private void drawTopLeftCorner(Canvas canvas) {

        Path path = new Path();
        path.moveTo(0, cornerRadiusY);
        path.lineTo(0, 0);
        path.lineTo(cornerRadiusX, 0);
        // Encloses the top-left square of size rx by ry minus its quarter ellipse. The arc runs
        // from the top point (rx, 0) counterclockwise to the left point (0, ry), so closing the
        // path leaves only the wedge outside the curve.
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

    private void drawBottomLeftCorner(Canvas canvas) {

        Path path = new Path();
        path.moveTo(0, getHeight() - cornerRadiusY);
        path.lineTo(0, getHeight());
        path.lineTo(cornerRadiusX, getHeight());
        // The bottom-left wedge: it starts at (0, h - ry), goes down to the corner and right to
        // (rx, h), then arcs from the bottom of the ellipse (90°) through 90° to its left point.
        // On a 200 px high view with ry 10, the ellipse box is y 180..200.
        path.arcTo(new RectF(0, getHeight() - cornerRadiusY * 2, cornerRadiusX * 2, getHeight()), 90, 90);
        path.close();
        canvas.drawPath(path, cornerPaint);
    }

    private void drawBottomRightCorner(Canvas canvas) {

        Path path = new Path();
        path.moveTo(getWidth() - cornerRadiusX, getHeight());
        path.lineTo(getWidth(), getHeight());
        path.lineTo(getWidth(), getHeight() - cornerRadiusY);
        // Starts at (w - rx, h), goes to the corner and up to (w, h - ry), then arcs from 0° (the
        // right point) clockwise to 90° (the bottom point), closing the bottom-right wedge.
        path.arcTo(new RectF(getWidth() - cornerRadiusX * 2, getHeight() - cornerRadiusY * 2, getWidth(), getHeight()),
                0, 90);
        path.close();
        canvas.drawPath(path, cornerPaint);
    }

    @Override
    public void draw(Canvas canvas) {

        // Drawing into an offscreen bitmap keeps DST_OUT from erasing pixels of views behind this
        // one. createBitmap throws for a zero width or height, so draw needs a laid-out view.
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas bitmapCanvas = new Canvas(bitmap);
        super.draw(bitmapCanvas);

        drawTopLeftCorner(bitmapCanvas);
        drawTopRightCorner(bitmapCanvas);
        drawBottomLeftCorner(bitmapCanvas);
        drawBottomRightCorner(bitmapCanvas);

        canvas.drawBitmap(bitmap, 0, 0, drawPaint);
        // Each frame allocates its own bitmap, so it is freed as soon as it has been copied.
        bitmap.recycle();
    }
}
