/*
 * Opens the detail screen for a recommended item when a chat message is clicked. The screen and
 * the extra key holding the id both depend on the message type.
 */
package com.dalnebex.android.chat;

import android.content.Intent;
import android.view.View;

import com.common.lib.util.StringUtils;
import com.dalnebex.android.ui.activity.ActivityDetailActivity;
import com.dalnebex.android.ui.group.GroupDetailActivity;
import com.dalnebex.android.ui.investment.products.Activity_ProductDetail;
import com.dalnebex.android.ui.investment.seminar.Activity_SeminarDetail;
import com.dalnebex.android.ui.namecard.SuperNameCardActivity;
import com.dalnebex.android.ui.topic.Activity_TopicDetail;

/**
 * 消息点击监听
 */
class MessageDetailClickListener implements View.OnClickListener {
    final ChatMessageAdapter adapter;
    private final String id;
    private final ChatMessage message;

    MessageDetailClickListener(ChatMessageAdapter adapter, String id, ChatMessage message) {
        this.adapter = adapter;
        this.id = id;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        // Nothing happens when the id is null or empty.
        if (!StringUtils.isNotEmpty(id)) {
            return;
        }
        Intent intent = null;
        switch (message.getType()) {
            case 102004:

                intent = new Intent(adapter.context, SuperNameCardActivity.class);
                intent.putExtra(".visited_accountId", id);
                break;
            case 102005:
                intent = new Intent(adapter.context, Activity_ProductDetail.class);
                intent.putExtra(".product_id", id);
                break;
            case 102006:
                intent = new Intent(adapter.context, ActivityDetailActivity.class);
                intent.putExtra(".activity_id", id);
                break;
            case 102008:
            // Posts (102008) and articles (102015) share the topic detail screen.
            case 102015:
                intent = new Intent(adapter.context, Activity_TopicDetail.class);
                intent.putExtra(".topic_id", id);
                break;
            case 102007:
                intent = new Intent(adapter.context, Activity_SeminarDetail.class);
                intent.putExtra(".online_activity_id", id);
                break;
            case 102009:
                intent = new Intent(adapter.context, GroupDetailActivity.class);
                intent.putExtra(".chatgroup_id", id);
                break;
            // Other types, for example 102001 text, create no intent, so the click does nothing.
            default:
                break;
        }
        if (intent != null) {
            adapter.context.startActivity(intent);
        }

    }

}
