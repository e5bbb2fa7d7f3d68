/*
 * Callbacks for the stages of playing something, each told which View it concerns.
 */
package com.dalnebex.android.chat;

import android.view.View;

/**
 * 
 * PlayStateListener
 *
 */
public interface PlayStateListener {
    public void playFail(View view);

    public void playDownload(View view);

    public void playStart(View view);

    public void playCompletion(View view);

    public void playStoped(View view);
}
