package com.dalnebex.android.chat;

import android.graphics.Bitmap;

/**
 * 加载图片的回调
 */
public interface ImageLoadCallback {
    /**
     * on image loaded
     * 
     * @param bitmap
     * @param id
     */
    public void onImageLoaded(Bitmap bitmap, String id);
}
