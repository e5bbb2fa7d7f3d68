package com.dalnebex.android.chat;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import com.base.core.TaskExecutor;
import com.common.lib.log.Logger;
import com.common.lib.util.StringUtils;

/**
 * 图片加载
 */
public class ImageLoader {

    /**
     * 4 * 1024 * 1024 = 4,194,304.
     */
    private static final int LRU_CACHE_SIZE = 4 * 1024 * 1024;

    private static final LruCache<String, Bitmap> cache = new BitmapLruCache(
            LRU_CACHE_SIZE);

    /**
     * load image and call back after loaded.
     * 
     * @param url
     * @param callback
     */
    public static void loadImage(final String url, ImageLoadCallback callback) {
        loadImage(url, callback, true);
    }

    /**
     * load image and call back after loaded.
     * 
     * @param url
     * @param callback
     * @param useCache
     */
    public static void loadImage(final String url, ImageLoadCallback callback,
            boolean useCache) {
        if (StringUtils.isEmpty(url)) {
            return;
        }
        try {
            DecodeBitmapTask task;
            ImageDecodeHandler handler = new ImageDecodeHandler(callback, url);
            task = new DecodeBitmapTask(url, handler);
            TaskExecutor.getExecutor().execute(task);
        } catch (Exception e) {
            Logger.error("", "", e);
        }
    }
}
