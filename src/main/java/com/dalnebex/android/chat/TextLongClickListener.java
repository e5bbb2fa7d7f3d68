/*
 * Long-press on a text message opens the adapter's message menu with the fixed arguments 0, 1 and
 * 15, passing the pressed view, the message and its position.
 */
package com.dalnebex.android.chat;

import android.view.View;

/**
 * 消息长按监听.
 */
class TextLongClickListener implements View.OnLongClickListener {
    private final ChatMessage message;
    private final int         position;
    final ChatMessageAdapter adapter;

    TextLongClickListener(ChatMessageAdapter adapter, ChatMessage message, int position) {
        this.adapter = adapter;
        this.message = message;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View v) {
        adapter.showMessageMenu(0, 1, v, 15, message, position, null);
        return true;
    }

}
