/*
 * Handles the recording timer's messages on the thread that owns this handler. Code 1 refreshes
 * the volume icon while recording. Code 2 is posted when the 60-second cap is reached; it stops
 * the recorder and sends the voice clip. Both cases read and write flags shared with ChatActivity
 * and ChatVoiceTimerRunnable.
 */
package com.dalnebex.android.ui.chat;

import android.os.Handler;
import android.os.Message;

import com.common.lib.log.Logger;
import com.dalnebex.android.R;
import com.dalnebex.android.chat.ImageUtils;
import com.dalnebex.android.chat.VoiceRecorder;
import com.dalnebex.android.view.ToastUtil;

import java.io.File;

class ChatVoiceTimerHandler extends Handler {

    final ChatVoiceTimerRunnable owner;

    ChatVoiceTimerHandler(ChatVoiceTimerRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // update timer UI
            case 1:
                if (!owner.activity.cancelled) {
                    owner.activity.updateVolumeIcon();
                }
                break;

            // stop recording and send
            case 2:
                // Acts only when the timer set startPending before posting code 2.
                if (owner.activity.startPending) {
                    ToastUtil.showToast(owner.activity, R.string.toast_voice_max);

                    try {
                        // Clearing recording stops any timer loop that checks this flag.
                        owner.activity.recording = false;

                        if (owner.activity.recordDialog.isShowing()) {
                            owner.activity.recordDialog.dismiss();
                        }

                        // canRecord is false only while the recorder is being stopped and reset,
                        // and is set back to true afterwards.
                        owner.activity.canRecord = false;

                        String filePathName = VoiceRecorder.getInstance(
                                owner.activity).stopRecording();

                        VoiceRecorder.reset();
                        owner.activity.canRecord = true;

                        owner.activity.soundLevel = 0;

                        // Clips shorter than minRecordSeconds are not sent; a dialog says so
                        // instead.
                        if (ChatActivity.recordSeconds < ChatActivity.minRecordSeconds) {
                            owner.activity.showTooShortDialog();
                        } else {
                            // A cancelled recording is dropped and its flag cleared, so the next
                            // recording starts uncancelled.
                            if (owner.activity.cancelled) {
                                owner.activity.cancelled = false;
                                ToastUtil.showToast(owner.activity,
                                        R.string.recording_cancelled);
                            } else {
                                File voiceFile = new File(filePathName);

                                // Nothing is sent when the file returned by stopRecording does not
                                // exist.
                                if (voiceFile.exists()) {
                                    try {
                                        // The whole file is read into memory and sent with type
                                        // code 102003. The duration is recordSeconds cast to int,
                                        // so 59.8 becomes 59.
                                        owner.activity.sendVoice(owner.activity.peerId,
                                                102003,
                                                ImageUtils.readFileBytes(voiceFile),
                                                (int) ChatActivity.recordSeconds);
                                    } catch (Exception e) {
                                        Logger.error(owner.activity.logTag, e.toString(), e);
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        Logger.error(owner.activity.logTag, e.toString(), e);
                    }
                }
                break;
        }
    }

}
