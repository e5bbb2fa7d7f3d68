/*
 * Long-press on a message opens the adapter's message menu with the fixed arguments 1, 0 and 0. It
 * also passes the message, its list position and the view given at construction, which is not
 * necessarily the pressed view v.
 */
package com.dalnebex.android.chat;

import android.view.View;

/**
 * 消息长按事件.
 * 
 */
class MessageLongClickListener implements View.OnLongClickListener {
    private final ChatMessage message;
    private final int position;
    private final View view;
    final ChatMessageAdapter adapter;

    MessageLongClickListener(ChatMessageAdapter adapter, ChatMessage message, int position,
            View view) {
        this.adapter = adapter;
        this.message = message;
        this.position = position;
        this.view = view;
    }

    @Override
    public boolean onLongClick(View v) {

        adapter.showMessageMenu(1, 0, v, 0, message, position, view);
        return true;
    }

}
