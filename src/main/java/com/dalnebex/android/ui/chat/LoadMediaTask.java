/*
 * Decodes the image file at path into a sampled bitmap and turns it into bytes off the main
 * thread, then sends the bytes to the current peer as an image message of type 102002 through
 * sendImage.
 */
package com.dalnebex.android.ui.chat;

import android.os.AsyncTask;

import com.dalnebex.android.chat.ImageUtils;
import com.common.lib.log.Logger;
import com.common.android.utils.DrawableUtils;

class LoadMediaTask extends AsyncTask<Void, Void, byte[]>
{
    private String path;

    final ChatActivity activity;

    public LoadMediaTask(ChatActivity chatactivity, String s)
    {
        super();
        activity = chatactivity;
        path = s;
    }

    protected void onBytesLoaded(byte abyte0[])
    {
        super.onPostExecute(abyte0);
        try
        {
            // Exceptions from sendImage, including the one thrown for a null byte array, are
            // logged and the image is not sent.
            activity.sendImage(activity.peerId, 102002, abyte0);
        }
        catch(Exception exception)
        {
            Logger.e(activity.logTag, exception.toString(),exception);
        }
    }

    protected byte[] loadBytes(Void avoid[])
    {
        return DrawableUtils.bitmapToBytes(ImageUtils.decodeSampledBitmap(path));
    }

    protected byte[] doInBackground(Void... avoid)
    {
        return loadBytes(avoid);
    }

    protected void onPostExecute(byte[] abyte0)
    {
        onBytesLoaded(abyte0);
    }
}
