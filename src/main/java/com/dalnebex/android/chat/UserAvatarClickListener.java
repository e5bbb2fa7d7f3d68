/*
 * Avatar click opens SuperNameCardActivity for the adapter's current user. The account id is read
 * at click time, not at construction, so a change to currentUser takes effect on the next click.
 */
package com.dalnebex.android.chat;

import android.content.Intent;
import android.view.View;

import com.dalnebex.android.ui.namecard.SuperNameCardActivity;

// 用户头像点击事件

class UserAvatarClickListener implements View.OnClickListener {
    final ChatMessageAdapter adapter;

    UserAvatarClickListener(ChatMessageAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context,
                SuperNameCardActivity.class);
        intent.putExtra(".visited_accountId",
                adapter.currentUser.getAccountId());
        adapter.context.startActivity(intent);
    }
}
