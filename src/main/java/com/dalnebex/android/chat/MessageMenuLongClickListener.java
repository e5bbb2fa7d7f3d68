/*
 * Long-press that opens the adapter's message menu with the fixed arguments 3, 0 and 0, passing
 * the pressed view, the message and its position, with no extra view.
 */
package com.dalnebex.android.chat;

import android.view.View;

/**
 * 消息长按监听.
 */
class MessageMenuLongClickListener implements View.OnLongClickListener {
    private final ChatMessage message;
    private final int position;
    final ChatMessageAdapter adapter;

    MessageMenuLongClickListener(ChatMessageAdapter adapter, ChatMessage message, int position) {
        this.adapter = adapter;
        this.message = message;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View v) {
        adapter.showMessageMenu(3, 0, v, 0, message, position, null);
        return true;
    }

}
