/*
 * Decodes a Base64 string into a Bitmap off the calling thread and posts the result to a Handler
 * as message what 0. The posted bitmap is null when the decoded bytes are empty or not an image.
 */
package com.dalnebex.android.chat;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.util.Base64;

import com.common.lib.log.Logger;

/**
 * Decode bitmap
 */
class DecodeBitmapTask implements Runnable {
    private final String  base64Data;
    private final Handler handler;

    DecodeBitmapTask(String base64Data, Handler handler) {
        this.base64Data = base64Data;
        this.handler = handler;
    }

    @Override
    public void run() {
        try {
            Bitmap bitmap = null;
            byte[] data = Base64.decode(base64Data, Base64.NO_WRAP);
            if (data != null && data.length != 0) {
                bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
            }
            // Malformed Base64 makes decode throw, which is caught below, so in that case no
            // message is posted and the callback never fires.
            Message msg = handler.obtainMessage(0, bitmap);
            handler.sendMessage(msg);
        } catch (Exception e) {
            Logger.error("", "", e);
        }
    }
}
