/*
 * Routes the chat broadcasts registered by BaseChatActivity into that activity. New-message
 * broadcasts update its message list and callbacks, announcement broadcasts go to
 * onMessageReceived, and the four connection-status actions rewrite the title through
 * CommonUtils.getStatusText.
 */
package com.dalnebex.android.ui.chat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dalnebex.android.chat.ChatMessage;
import com.dalnebex.android.utils.CommonUtils;

class ChatMessageReceiver extends BroadcastReceiver
{

    final BaseChatActivity activity;

    ChatMessageReceiver(BaseChatActivity basechatactivity)
    {
        super();
        activity = basechatactivity;
    }

    public void onReceive(Context context, Intent intent)
    {
        String s = intent.getAction();
        // Given the constant comparisons, only chat.newmessage_cus satisfies this test.
        if(("chat.newmessage_pro".equals(s) && "004002".equals("004001")) || ("chat.newmessage_cus".equals(s) && "004002".equals("004002")))
        {
            ChatMessage chatmessage = (ChatMessage)intent.getSerializableExtra("immessage.key");
            String isAnnouncement = chatmessage.getIsAnnouncement();
            // Every new message triggers onMessageNotify except those whose isAnnouncement is "2".
            if(!"2".equals(isAnnouncement)){
            	activity.onMessageNotify(chatmessage.getContent());
            }
            // Only messages addressed to the open chat's peerId are added to the list. A null
            // toUserId throws here.
            if(chatmessage.getToUserId().equals(activity.peerId))
            {
                activity.messages.add(chatmessage);
                activity.onMessageAdded(chatmessage);
                // The whole shared list is passed on with the flag false.
                activity.onMessagesLoaded(activity.messages, false);
            }
        } else if(!"com.dalnebex.android004002chat_status_network_null".equals(s) && !"com.dalnebex.android004002chat_status_try_login".equals(s) && !"com.dalnebex.android004002chat_status_service_unavailable".equals(s) && !"com.dalnebex.android004002chat_status_normal".equals(s))
        {
            if("chat.announcementcus".equals(s) || "chat.announcementpro".equals(s))
            {
                ChatMessage chatmessage1 = (ChatMessage)intent.getSerializableExtra("immessage.key");
                activity.onMessageReceived(chatmessage1);
            }
        } else
        {
            // The status action string is itself passed as the status key, together with the
            // current title.
            String s1 = CommonUtils.getStatusText(activity, s, activity.title);
            activity.onTitleChanged(s1);
        }
    }
}
