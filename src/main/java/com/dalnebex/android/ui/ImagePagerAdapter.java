/*
 * Feeds a ViewPager one ImageView for each drawable resource id in the array given at
 * construction, decoding each bitmap as RGB_565 only when the pager asks for that page. The
 * created view is both added to the container and returned as the page key, so isViewFromObject
 * compares by identity and destroyItem removes that same view.
 */
package com.dalnebex.android.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * 
 * ViewPager的Image Adapter
 *
 */
class ImagePagerAdapter extends android.support.v4.view.PagerAdapter {

    private Context context;
    private int imageResIds[] = null;

    public ImagePagerAdapter(Context context, int resIds[]) {
        this.context = context;
        this.imageResIds = resIds;
    }

    /**
     * Returns 0 when no array was given; a position outside a non-null array still throws.
     */
    public int getResourceId(int position) {
        return imageResIds != null ? imageResIds[position] : 0;
    }

    @Override
    public int getCount() {
        // A null array means zero pages rather than an exception.
        return imageResIds != null ? imageResIds.length : 0;
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);

        int resId = getResourceId(position);

        BitmapFactory.Options opts = new BitmapFactory.Options();
        // The first decode only fills in the bounds; the flags are then reset, so the second call
        // decodes the full bitmap at sample size 1, without downscaling.
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(context.getResources(), resId, opts);
        opts.inPreferredConfig = Bitmap.Config.RGB_565;
        opts.inSampleSize = 1;
        opts.inJustDecodeBounds = false;
        opts.inPurgeable = true;
        opts.inInputShareable = true;
        imageView.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), resId, opts));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

        container.addView(imageView);

        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        System.gc();
    }

}
