/*
 * Loads the local chat list for the share screen off the UI thread and attaches each chat's unread
 * count and latest notice. It then sorts and filters the list on the UI thread.
 */
package com.dalnebex.android.ui.chat;

import android.os.AsyncTask;

import com.dalnebex.android.chat.ChatGroup;
import com.dalnebex.android.chat.ChatGroupManager;
import com.dalnebex.android.chat.Notice2;
import com.dalnebex.android.chat.NoticeManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

// share to chat: load the recent chats in background
class ShareToChatLoadTask extends AsyncTask<Void, Void, List<ChatGroup>> {

    final ShareToChatActivity activity;

    ShareToChatLoadTask(ShareToChatActivity activity) {
        this.activity = activity;
    }

    protected List<ChatGroup> loadSharedChatsInBackground(Void... unused) {
        List<ChatGroup> list = ChatGroupManager.getInstance(
                activity).listGroups(ChatGroupManager.TYPE_DEFAULT);

        // A null result from listGroups becomes an empty list, so the loop below works on an empty
        // list.
        if (list == null) {
            list = new ArrayList<ChatGroup>();
        }

        // activity.chatList is set here on the worker thread, and onLoaded sets it again later.
        activity.chatList = list;

        for (int i = 0; i < activity.chatList.size(); i++) {
            ChatGroup chatGroup = activity.chatList.get(i);
            int unreadNumber = NoticeManager.getInstance(activity).queryNoticeId(3, chatGroup.getGroupId());
            chatGroup.setUnReadNumber(unreadNumber);
            Notice2 lastNotice = NoticeManager.getInstance(activity).getLatestNotice(chatGroup.getGroupId());
            chatGroup.setLastNotice(lastNotice);
        }

        return activity.chatList;
    }

    protected void onLoaded(List<ChatGroup> list) {
        super.onPostExecute(list);
        // The dialog is dismissed even when list is null.
        activity.dismissDialog();

        if (list != null) {
            activity.chatList = list;
            // The list is sorted with the activity's chatSearch comparator before filterChats is
            // called with the current keyword.
            Collections.sort(activity.chatList, activity.chatSearch);
            activity.filterChats(activity.keyword);
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.showDialog();
    }

    @Override
    protected List<ChatGroup> doInBackground(Void... input) {
        return loadSharedChatsInBackground(input);
    }

    @Override
    protected void onPostExecute(List<ChatGroup> param) {
        onLoaded(param);
    }

}
