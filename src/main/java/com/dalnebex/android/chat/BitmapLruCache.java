/*
 * Memory cache of bitmaps keyed by string; since sizeOf is not overridden, maxSize limits the
 * number of entries, not bytes.
 */
package com.dalnebex.android.chat;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

/**
 * Bitmap memory cache
 */
class BitmapLruCache extends LruCache<String, Bitmap> {
    BitmapLruCache(int maxSize) {
        super(maxSize);
    }
}
