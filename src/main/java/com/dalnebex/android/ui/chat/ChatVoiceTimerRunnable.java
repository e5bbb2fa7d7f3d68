/*
 * Times a voice recording. run loops every 200 ms while activity.recording is set, adding 0.2 to
 * the shared recordSeconds, sampling the recorder amplitude into soundLevel and posting to two
 * handlers. The constructor creates both handlers on the thread that constructs this runnable.
 */
package com.dalnebex.android.ui.chat;

import android.os.Handler;

import com.common.lib.log.Logger;
import com.dalnebex.android.chat.VoiceRecorder;

class ChatVoiceTimerRunnable implements Runnable {

    final ChatActivity activity;

    Handler timerHandler;

    Handler hintHandler;

    ChatVoiceTimerRunnable(ChatActivity activity) {
        this.activity = activity;
        this.timerHandler = new ChatVoiceTimerHandler(this);
        this.hintHandler = new ChatVoiceHintHandler(this);
    }

    @Override
    public void run() {
        ChatActivity.recordSeconds = 0;

        while (activity.recording) {
            try {
                // The sleep blocks, so run must execute on a worker thread. An interrupt is only
                // logged, and the loop keeps going.
                Thread.sleep(200);
                ChatActivity.recordSeconds += 0.2;
                activity.soundLevel = VoiceRecorder.getInstance(
                        activity).getAmplitude();
                timerHandler.sendEmptyMessage(1);

                // The window is one step wide, so the hint fires on the tick just after 50
                // seconds.
                if (ChatActivity.recordSeconds > 50.0F
                        && ChatActivity.recordSeconds < 50.2) {
                    hintHandler.sendEmptyMessage(1);
                }

                // maximum length reached: stop the timer and let the handler send the voice
                if (ChatActivity.recordSeconds >= 60.0F) {
                    activity.startPending = true;
                    timerHandler.sendEmptyMessage(2);
                    break;
                }
            } catch (Exception e) {
                Logger.error(activity.logTag, e.toString(), e);
            }
        }
    }

}
