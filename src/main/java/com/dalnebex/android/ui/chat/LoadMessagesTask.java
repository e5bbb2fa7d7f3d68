/*
 * Reloads the newest page of the open chat's messages from ChatDao on a background thread and
 * makes it the activity's message list. It then sets the peer's notice status to 0, marks the
 * group for a pending refresh and calls onChatLoaded.
 */
package com.dalnebex.android.ui.chat;

import android.os.AsyncTask;

import com.dalnebex.android.chat.ChatDao;
import com.dalnebex.android.chat.ChatMessage;
import com.dalnebex.android.chat.NoticeManager;
import com.dalnebex.android.service.ChatGroupApi;
import com.common.lib.log.Logger;

import java.util.Collections;
import java.util.List;

class LoadMessagesTask extends AsyncTask
{

    final BaseChatActivity activity;

    LoadMessagesTask(BaseChatActivity basechatactivity)
    {
        super();
        activity = basechatactivity;
    }

    protected List<ChatMessage> fetchMessages(Void avoid[])
    {
        List<ChatMessage> lists;
        try
        {
        	// Always reads page 1 of pageSize items, so any older pages added through loadHistory
        	// are dropped when this result replaces the list.
        	lists= ChatDao.getInstance(activity).getMessages(activity.peerId, 1, BaseChatActivity.pageSize);
		} catch (Exception e) {
			e.printStackTrace();
			Logger.e(activity.tag, e.toString(), e);
			lists = null;
		}
        return lists;
    }

    protected void applyMessages(List<ChatMessage> list)
    {
        super.onPostExecute(list);
        activity.hideProgress();
        if(list != null)
        {
            // Replaces the list reference instead of copying into it, then sorts the new list in
            // place. On a null result, the old list and all callbacks are left untouched.
            activity.messages = list;
            Collections.sort(activity.messages);
            NoticeManager.getInstance(activity).updateStatus(activity.peerId, Integer.valueOf(0));
            ChatGroupApi.addPendingRefreshGroup(activity, activity.peerId);
            activity.onChatLoaded();
        }
    }

    protected Object doInBackground(Object aobj[])
    {
        return fetchMessages((Void[])aobj);
    }

    protected void onPostExecute(Object obj)
    {
        applyMessages((List<ChatMessage>)obj);
    }

    protected void onPreExecute()
    {
        super.onPreExecute();
        activity.showProgress();
    }
}
