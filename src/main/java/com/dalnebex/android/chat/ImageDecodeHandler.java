/*
 * Delivers a decoded bitmap to an ImageLoadCallback on the thread that created this Handler,
 * passing back the key of the request. The no-argument Handler constructor binds to the creating
 * thread's Looper, so it must be built on a thread that has one. A null bitmap is forwarded as is.
 */
package com.dalnebex.android.chat;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

/**
 * Decode image handler
 */
class ImageDecodeHandler extends Handler {
    private final ImageLoadCallback listener;
    private final String            key;

    ImageDecodeHandler(ImageLoadCallback listener, String key) {
        super();
        this.listener = listener;
        this.key = key;
    }

    @Override
    public void handleMessage(Message msg) {
        if (listener != null) {
            Bitmap bitmap = (Bitmap) msg.obj;
            listener.onImageLoaded(bitmap, key);
        }
    }
}
