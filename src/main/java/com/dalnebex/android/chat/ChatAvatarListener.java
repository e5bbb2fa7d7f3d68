/*
 * Callback that receives a message and its list position for avatar actions.
 */
package com.dalnebex.android.chat;

public interface ChatAvatarListener {
    void onAvatarClick(ChatMessage message, int position);
}
