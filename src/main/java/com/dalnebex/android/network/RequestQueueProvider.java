/*
 * Lazily creates one process-wide Volley queue with double-checked locking. The volatile field
 * makes the created queue visible to other threads, and the application context keeps the queue
 * from holding an activity.
 */
package com.dalnebex.android.network;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

public class RequestQueueProvider {

    private volatile static RequestQueue requestQueue;

    public static RequestQueue getRequestQueue(Context context) {
        if (requestQueue == null) {
            synchronized (RequestQueueProvider.class) {
                if (requestQueue == null) {
                    requestQueue = Volley.newRequestQueue(context.getApplicationContext());
                }
            }
        }
        return requestQueue;
    }
}
