/*
 * Loads the chat group for activity.peerId through ChatGroupApi with request code C8_006;
 * BaseChatActivity.loadChat starts it when there is no session. On success it names an unnamed
 * group from its members, makes it the session, caches it through ChatGroupManager and calls
 * refreshTitle, which goes on to load messages. It has no onPreExecute, so the progress hooks are
 * not used.
 */
package com.dalnebex.android.ui.chat;

import android.os.AsyncTask;

import com.dalnebex.android.chat.ChatGroup;
import com.dalnebex.android.chat.ChatGroupListResponse;
import com.dalnebex.android.chat.ChatGroupManager;
import com.dalnebex.android.service.ChatGroupApi;
import com.dalnebex.android.service.RequestManager;
import com.dalnebex.android.view.ToastUtil;
import com.common.lib.log.Logger;
import com.common.lib.util.StringUtils;

import org.json.JSONException;

class LoadChatTask extends AsyncTask
{

    final BaseChatActivity activity;

    LoadChatTask(BaseChatActivity basechatactivity)
    {
        super();
        activity = basechatactivity;
    }

    protected ChatGroupListResponse fetchChat(Void avoid[])
    {
        ChatGroupListResponse chatgrouplistresponse;
        try
        {
            chatgrouplistresponse = ChatGroupApi.getGroupInfo(activity, "C8_006", activity.peerId);
        }
        catch(JSONException jsonexception)
        {
            // A JSON error becomes a null result; applyChat then does nothing, and session stays
            // null, so a later loadChat tries again.
            Logger.e(activity.tag, jsonexception.toString(), jsonexception);
            chatgrouplistresponse = null;
        }
        return chatgrouplistresponse;
    }

    protected void applyChat(ChatGroupListResponse chatgrouplistresponse)
    {
        super.onPostExecute(chatgrouplistresponse);
        if(chatgrouplistresponse != null)
        {
            if(chatgrouplistresponse.isSuccess())
            {
                // Only the first group in the response is used.
                ChatGroup chatgroup = (ChatGroup)chatgrouplistresponse.getGroups().get(0);
                if(chatgroup != null)
                {
                    // A name is built only when the group has none and a member list exists,
                    // because buildSessionName walks the members.
                    if(StringUtils.isEmpty(chatgroup.getGroupName()) && chatgroup.getMembers() != null)
                        chatgroup.setGroupName(activity.buildSessionName(chatgroup));
                    activity.session = chatgroup;
                    // The group is cached before refreshTitle starts loading messages.
                    ChatGroupManager.getInstance(activity).insertGroup(activity.session, ChatGroupManager.TYPE_DEFAULT);
                    activity.refreshTitle();
                } else
                {
                    // A null first group ends the screen after a toast.
                    ToastUtil.showToast(activity, 2131034157);
                    activity.finish();
                }
            } else if(chatgrouplistresponse.isFailure())
                RequestManager.logout(activity);
            else
            {
                ToastUtil.showToast(activity, 2131034157);
                activity.finish();
            }
        }
    }

    protected Object doInBackground(Object aobj[])
    {
        return fetchChat((Void[])aobj);
    }

    protected void onPostExecute(Object obj)
    {
        applyChat((ChatGroupListResponse)obj);
    }
}
