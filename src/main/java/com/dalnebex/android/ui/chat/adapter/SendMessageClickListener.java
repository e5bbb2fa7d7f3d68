package com.dalnebex.android.ui.chat.adapter;

import android.content.Intent;
import android.view.View;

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

        // Opens the chat with the captured group id and passes the whole remind as the friend
        // extra, which putExtra accepts only as Parcelable or Serializable.
        Intent intent = new Intent(adapter.context, ChatActivity.class);
        intent.putExtra(".chatgroup_id", groupId);
        intent.putExtra(".friend", remind);
        adapter.context.startActivity(intent);

    }

}
