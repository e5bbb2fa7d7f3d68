/*
 * Receives what-code 1 from the recording timer and, on the thread that owns this handler, shows
 * the recording-time hint toast unless the recording was cancelled.
 */
package com.dalnebex.android.ui.chat;

import android.os.Handler;
import android.os.Message;

import com.dalnebex.android.R;
import com.dalnebex.android.view.ToastUtil;

class ChatVoiceHintHandler extends Handler {

    final ChatVoiceTimerRunnable owner;

    ChatVoiceHintHandler(ChatVoiceTimerRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // show the recording time hint
            case 1:
                if (!owner.activity.cancelled) {
                    ToastUtil.showToast(owner.activity, R.string.toast_voice_hint);
                }
                break;
        }
    }

}
