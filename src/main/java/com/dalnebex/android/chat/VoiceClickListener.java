/*
 * Voice click forwards the view stored at construction, not the clicked view v, to the adapter's
 * message listener.
 */
package com.dalnebex.android.chat;

import android.view.View;

/**
 * 语音点击监听.
 * 
 */
class VoiceClickListener implements View.OnClickListener {
    private final View view;
    final ChatMessageAdapter adapter;

    VoiceClickListener(ChatMessageAdapter adapter, View view2) {
        this.adapter = adapter;
        this.view = view2;

    }

    @Override
    public void onClick(View v) {
        adapter.messageListener.onVoiceClick(view);
    }
}
