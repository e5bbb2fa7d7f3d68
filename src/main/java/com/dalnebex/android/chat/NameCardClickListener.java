/*
 * Click handler that opens SuperNameCardActivity for the stored user id, which it passes under the
 * ".visited_accountId" extra. It starts the screen with the adapter's context.
 */
package com.dalnebex.android.chat;

import android.content.Intent;
import android.view.View;

import com.dalnebex.android.ui.namecard.SuperNameCardActivity;

/**
 * 名片点击监听.
 */
class NameCardClickListener implements View.OnClickListener {

    private final String userId;
    final ChatMessageAdapter adapter;

    NameCardClickListener(ChatMessageAdapter chatMessageAdapter, String userId2) {
        adapter = chatMessageAdapter;
        userId = userId2;
    }

    @Override
    public void onClick(View v) {

        Intent intent = new Intent(adapter.context, SuperNameCardActivity.class);
        intent.putExtra(".visited_accountId", userId);
        adapter.context.startActivity(intent);
    }

}
