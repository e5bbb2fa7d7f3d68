/*
 * Opens ChatActivity for a remind row's chat group and attaches a FriendList.Friend copied from
 * the remind, which gives the chat the sender's identity.
 */
package com.dalnebex.android.ui.chat.adapter;

import android.content.Intent;
import android.view.View;

import com.dalnebex.android.bean.FriendList;
import com.dalnebex.android.bean.remind.Remind;
import com.dalnebex.android.ui.chat.ChatActivity;

class SendMessageClickListener implements View.OnClickListener {

    final RemindAdapter adapter;
    private final String groupId;
    private final Remind remind;

    SendMessageClickListener(RemindAdapter adapter, String groupId, Remind remind) {

        this.adapter = adapter;
        this.groupId = groupId;
        this.remind = remind;
    }

    @Override
    public void onClick(View v) {

        // Opens the chat with the captured group id and passes the remind's sender as the friend
        // extra, the type ChatActivity reads it as.
        Intent intent = new Intent(adapter.context, ChatActivity.class);
        intent.putExtra(".chatgroup_id", groupId);
        // Only the account id, head image URL, name, nickname and real-name flag are copied; other
        // Friend fields keep what the no-arg constructor sets.
        FriendList.Friend friend = new FriendList.Friend();
        friend.setAccountId(remind.getAccountId());
        friend.setHeadImgUrl(remind.getHeadImgUrl());
        friend.setName(remind.getName());
        friend.setNickName(remind.getNickName());
        // The flag is true only when the remind's value is exactly 1; a null value throws
        // NullPointerException at intValue.
        friend.setShowRealName(1 == remind.getIsShowRealName().intValue());
        // Passed as an extra, so Friend must be Serializable or Parcelable for putExtra to accept
        // it.
        intent.putExtra(".friend", friend);
        adapter.context.startActivity(intent);

    }

}
