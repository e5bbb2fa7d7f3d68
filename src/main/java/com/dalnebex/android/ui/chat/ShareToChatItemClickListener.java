/*
 * Acts on a tap in the share screen's chat list. When a message id is being forwarded, it loads
 * that stored message and starts the send task that matches its type for the tapped chat.
 * Otherwise it opens the tapped chat with the recommendation and closes this screen.
 */
package com.dalnebex.android.ui.chat;

import android.content.Intent;
import android.util.Base64;
import android.view.View;
import android.widget.AdapterView;

import com.common.lib.log.Logger;
import com.common.lib.util.StringUtils;
import com.dalnebex.android.chat.ChatDao;
import com.dalnebex.android.chat.ChatGroup;
import com.dalnebex.android.chat.ChatMessage;
import com.dalnebex.android.chat.RecommendInfo;

import org.json.JSONObject;

// share to chat: chats item clicked. if a message is being forwarded, send it to that chat. otherwise open the target chat
class ShareToChatItemClickListener implements AdapterView.OnItemClickListener {

    final ShareToChatActivity activity;

    ShareToChatItemClickListener(ShareToChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // The list's adapter must return ChatGroup items, or this cast throws.
        ChatGroup chatGroup = (ChatGroup) parent.getItemAtPosition(position);

        if (chatGroup != null && StringUtils.isNotEmpty(chatGroup.getGroupId())) {
            if (StringUtils.isNotEmpty(activity.transmitMessageId)) {
                ChatMessage message = ChatDao.getInstance(activity).getMessage(activity.transmitMessageId);
                // If the stored message is gone, nothing is sent and the screen stays open.
                if (message != null) {
                    try {
                        if (message.getType() == 102001) {
                            new ShareToChatTextTask(activity, chatGroup.getGroupId(), message.getContent()).execute();
                        } else if (message.getType() == 102002) {
                            // File data is stored as Base64 without line wraps. The decoded bytes
                            // and their count go to the binary task.
                            byte[] data = Base64.decode(message.getFileData(), Base64.NO_WRAP);
                            new ShareToChatBinaryTask(activity, chatGroup.getGroupId(),
                                    102002, data, data.length).execute();
                        } else {
                            // Any other type is forwarded as a recommendation parsed from its
                            // stored JSON, keeping the original type. With empty JSON, nothing is
                            // sent.
                            String payloadJson = message.getRecommendInfo();
                            if (StringUtils.isNotEmpty(payloadJson)) {
                                RecommendInfo payload = RecommendInfo.fromJson(new JSONObject(payloadJson));
                                new ShareToChatRecommendTask(activity, chatGroup.getGroupId(),
                                        message.getType(), payload).execute();
                            }
                        }
                    } catch (Exception e) {
                        // Bad Base64 or JSON lands here and is only logged; no task starts.
                        Logger.error(activity.TAG, e.toString(), e);
                    }
                }
            } else {
                Intent intent = new Intent(activity, ChatActivity.class);
                intent.putExtra(".chatgroup", chatGroup);
                intent.putExtra(".chat_recommend", activity.recommend);
                activity.startActivity(intent);
                activity.finish();
            }
        }
    }

}
