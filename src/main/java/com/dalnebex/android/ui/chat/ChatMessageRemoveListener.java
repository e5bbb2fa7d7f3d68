/*
 * Deletes one chat message when the avatar callback fires with a message and its list position. It
 * removes the row from the local database and from the in-memory list, then redraws through
 * onMessagesLoaded.
 */
package com.dalnebex.android.ui.chat;

import com.common.lib.util.StringUtils;
import com.dalnebex.android.chat.ChatAvatarListener;
import com.dalnebex.android.chat.ChatDao;
import com.dalnebex.android.chat.ChatMessage;
import com.dalnebex.android.chat.Notice2;
import com.dalnebex.android.chat.NoticeManager;

// chat: remove a message from local db
class ChatMessageRemoveListener implements ChatAvatarListener {

    final ChatActivity activity;

    ChatMessageRemoveListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAvatarClick(ChatMessage message, int pos) {
        if (message != null && pos >= 0 && !StringUtils.isEmpty(message.getMsgId())) {
            Notice2 notice = NoticeManager.getInstance(activity).getLatestNotice(activity.peerId);
            // This compares against the size before removal. For example, with 5 messages pos 4 is
            // the last one, so the peer's latest notice is deleted too.
            if (pos == activity.messages.size() - 1) {
                NoticeManager.getInstance(activity).deleteNotice(notice.getNoticeId());
            }

            ChatDao.getInstance(activity).deleteById(message.getMsgId());
            if (activity.messages != null && activity.messages.size() > pos) {
                activity.messages.remove(pos);
            }

            activity.onMessagesLoaded(activity.messages, false);
        }
    }

}
