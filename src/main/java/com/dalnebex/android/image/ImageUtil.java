/*
 * Static helpers that decode image files at reduced size, convert bitmaps to and from Base64 JPEG
 * text, draw a scroll view's full content into a bitmap, and rotate a bitmap by its file's EXIF
 * orientation. The methods share no state. Both decoders take two passes: a bounds-only decode
 * reads the image size, then a real decode uses a sample size derived from it.
 */
package com.dalnebex.android.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.util.Base64;
import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class ImageUtil {
    /**
     * Opens the file twice because the bounds-only decode uses up the first stream. An IOException
     * from opening the file propagates to the caller, and a file that is not an image decodes to
     * null.
     */
    public static Bitmap decodeSampledFile(String fileFullPath) throws IOException {

        BufferedInputStream is = new BufferedInputStream(new FileInputStream(new File(fileFullPath)));

        final int maxLength = 1000;
        BitmapFactory.Options Options = new BitmapFactory.Options();
        Options.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(is, null, Options);
        is.close();
        // 按 2 的幂缩小，直到宽高都不超过 maxLength
        int sampleSize = 0;
        // Each step halves both sides by shifting. For 4000x3000 the loop stops at 2, since
        // 4000>>2 = 1000 is not above the limit, so inSampleSize becomes 4 and the result is about
        // 1000x750. A failed bounds decode leaves the sizes at -1 and the loop never runs.
        while (Options.outWidth >> sampleSize > maxLength || Options.outHeight >> sampleSize > maxLength) {
            sampleSize++;
        }

        is = new BufferedInputStream(new FileInputStream(new File(fileFullPath)));
        Options.inSampleSize = (int ) Math.pow(2.0, sampleSize);
        Options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeStream(is, null, Options);
        is.close();
        return bitmap;
    }

    /**
     * @param filePath the path of image file
     * @param maxFactor 目标高度，采样率取 原图高度 / maxFactor
     *
     * */
    public static Bitmap decodeFileScaled(String filePath, float maxFactor) {
        if (filePath == null) {
            return null;
        } else {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(filePath, options);
            options.inJustDecodeBounds = false;

            // The divisor is the original height over maxFactor, rounded. A 3000-pixel-high image
            // with maxFactor 800 gives round(3.75) = 4. Heights under half of maxFactor round to
            // 0, which falls back to 1, a full-size decode.
            int sampleSize = Math.round(options.outHeight / maxFactor);
            options.inSampleSize = sampleSize > 0 ? sampleSize : 1;

            return BitmapFactory.decodeFile(filePath, options);
        }
    }
     /**
      * @return base64 string of the input bitmap
     */
    public static String bitmapToBase64(Bitmap need2Base64) {
        ByteArrayOutputStream bStream = new ByteArrayOutputStream();
        // JPEG at quality 40 makes the string lossy and drops any alpha, and NO_WRAP keeps the
        // output on one line.
        need2Base64.compress(Bitmap.CompressFormat.JPEG, 40, bStream);
        byte[] bytes=bStream.toByteArray();
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    public static Bitmap base64ToBitmap(String strBase64) {
        Bitmap img = null;
        try {
            // Malformed Base64 throws, which is caught and printed, so the method returns null.
            // Bytes that are not an image also give null.
            byte[] output = Base64.decode(strBase64, Base64.DEFAULT);
            img = BitmapFactory.decodeByteArray(output, 0, output.length);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return img;
    }

    /**
     * The height is the sum of the children's heights, so the bitmap covers the whole scrolled
     * content and not just the visible part. With no children, or all of zero height, createBitmap
     * throws because both sizes must be positive.
     */
    public static Bitmap captureScrollView(ScrollView scrollView) {
        int h = 0;
        Bitmap bitmap = null;
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            h += scrollView.getChildAt(i).getHeight();
        }
        // 创建对应大小的bitmap
        bitmap = Bitmap.createBitmap(scrollView.getWidth(), h,
                Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(bitmap);
        scrollView.draw(canvas);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 20, baos);
        return bitmap;
    }

    /**
     * Works like captureScrollView, but measures and draws only the inner ScrollView taken from
     * the pull-to-refresh wrapper.
     */
    public static Bitmap capturePullToRefresh(PullToRefreshScrollView scroll) {
        int h = 0;
        Bitmap bitmap = null;
        for (int i = 0; i < scroll.getRefreshableView().getChildCount(); i++) {
            h += scroll.getRefreshableView().getChildAt(i).getHeight();
        }
        // 创建对应大小的bitmap
        bitmap = Bitmap.createBitmap(scroll.getRefreshableView().getWidth(),
                h, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(bitmap);
        scroll.getRefreshableView().draw(canvas);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 30, baos);
        return bitmap;
    }

    /**
     * If the file can't be read, exif stays null and the input bitmap comes back unchanged. Only
     * the three plain rotation tags map to an angle. Mirrored or undefined orientations leave
     * degree at 0, and the same bitmap object is returned.
     */
    public static Bitmap rotateByExif(Bitmap bitmap, String filePath) {
        ExifInterface exif = null;
        try {
            exif = new ExifInterface(filePath);
        } catch (IOException e) {
            e.printStackTrace();
        }
        int degree = 0;
        if (exif != null) {
            // 读取图片中相机方向信息
            int ori = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_UNDEFINED);

            switch (ori) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
            }
        }
        if (degree != 0) {
            // 旋转图片
            Matrix m = new Matrix();
            m.postRotate(degree);

            // This builds a new filtered bitmap. A rotation of 90 or 270 swaps its width and
            // height, and the input bitmap is not recycled here.
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                    bitmap.getHeight(), m, true);
        }

        return bitmap;
    }
}
