/*
 * Callback that receives the voice view when a voice message is tapped.
 */
package com.dalnebex.android.chat;

import android.view.View;

public interface ChatAdapterListener {
    void onVoiceClick(View view);
}
