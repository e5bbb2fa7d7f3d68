/*
 * Long-press on a group member: passes the adapter's display name for that member to the adapter's
 * card listener. Returning true consumes the press, so no click follows.
 */
package com.dalnebex.android.chat;

import android.view.View;

class MemberLongClickListener implements View.OnLongClickListener {
    final ChatMessageAdapter adapter;
    private final GroupMember member;

    MemberLongClickListener(ChatMessageAdapter adapter, GroupMember member) {
        this.adapter = adapter;
        this.member = member;
    }

    @Override
    public boolean onLongClick(View v) {
        adapter.cardListener.onCardClick(adapter.getDisplayName(member));
        return true;
    }
}
