/*
 * Image file helpers: decodeSampledBitmap downscales an image file until its encoded size fits a
 * limit, and readFileBytes loads a whole file into memory.
 */
package com.dalnebex.android.chat;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import com.common.android.utils.DrawableUtils;

public class ImageUtils {

    /**
     * 根据文件路径获取大小适中，不模糊的图片
     * 
     * @param imagePath
     * @return
     */
    public static Bitmap decodeSampledBitmap(String imagePath) {
        if (imagePath == null) {
            return null;
        }
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // A bounds-only decode fills outWidth and outHeight without allocating pixels, so the
        // longer side can be measured first.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, options);

        int maxSide = 0;
        if (options.outWidth > options.outHeight) {
            maxSide = options.outWidth;
        } else {
            maxSide = options.outHeight;
        }

        int biggestSize = 640;
        int middleSize = 480;
        int smallSize = 320;
        int inSampleSize;
        // The sample factor is the longer side divided by 640, truncated. For example, 2000 px
        // gives 3, and BitmapFactory rounds that down to a power of two, giving 2. Images up to
        // 640 px decode at full size.
        if (maxSide / (float) biggestSize > 1) {
            inSampleSize = (int) (maxSide / (float) biggestSize);
        } else {
            inSampleSize = 1;
        }
        inSampleSize = inSampleSize > 0 ? inSampleSize : 1;
        options.inSampleSize = inSampleSize;
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(imagePath, options);
        // The decoded bitmap is measured by its byte form from DrawableUtils.bitmapToBytes, with a
        // limit of 256 KB (262144 bytes).
        int imagesize = DrawableUtils.bitmapToBytes(bitmap).length;
        if (imagesize > 256 * 1024) {
            // Second pass against 480 px: 2000 px gives factor 4.
            if (maxSide / (float) middleSize > 1) {
                inSampleSize = (int) (maxSide / (float) middleSize);
            } else {
                inSampleSize = 1;
            }
            inSampleSize = inSampleSize > 0 ? inSampleSize : 1;
            options.inSampleSize = inSampleSize;
            options.inJustDecodeBounds = false;
            bitmap = BitmapFactory.decodeFile(imagePath, options);
        }
        imagesize = DrawableUtils.bitmapToBytes(bitmap).length;
        // Measured again whether or not the second pass ran; a third pass uses 320 px, so 2000 px
        // gives 6, which the decoder rounds down to 4.
        if (imagesize > 256 * 1024) {
            if (maxSide / (float) smallSize > 1) {
                inSampleSize = (int) (maxSide / (float) smallSize);
            } else {
                inSampleSize = 1;
            }
            inSampleSize = inSampleSize > 0 ? inSampleSize : 1;
            options.inSampleSize = inSampleSize;
            options.inJustDecodeBounds = false;
            bitmap = BitmapFactory.decodeFile(imagePath, options);
        }
        return bitmap;
    }
    
    /**
     * Read bytes from file
     * @param file
     * @return
     */
    public static byte[] readFileBytes( File file) {
        // Returns null for a null file or on any IOException; otherwise the full contents, read in
        // 1000-byte chunks.
        byte b[] = null;
        if (file == null)
            return b;
        try {
            FileInputStream in = new FileInputStream(file);
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream(1000);

            byte[] buffer = new byte[1000];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            in.close();
            out.close();
            b = out.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return b;
    }
    
    
}
