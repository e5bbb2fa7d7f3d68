/*
 * Fetches a group's details for activity.peerId through GroupService with request code C8_004 on a
 * background thread. It stores the first returned group as the activity's session, clears
 * needLoadMembers and fills the notice bar with the group announcement. The progress hooks bracket
 * the request. Logout, a hidden header button or a toast covers the non-success cases.
 */
package com.dalnebex.android.ui.chat;

import android.os.AsyncTask;
import android.view.View;

import com.dalnebex.android.chat.ChatGroup;
import com.dalnebex.android.chat.ChatGroupListResponse;
import com.dalnebex.android.service.GroupService;
import com.dalnebex.android.service.RequestManager;
import com.dalnebex.android.view.ToastUtil;
import com.common.lib.log.Logger;
import com.common.lib.util.StringUtils;

import org.json.JSONException;

class LoadChatInfoTask extends AsyncTask
{

    final ChatActivity activity;

    LoadChatInfoTask(ChatActivity chatactivity)
    {
        super();
        activity = chatactivity;
    }

    protected ChatGroupListResponse fetchChatInfo(Void avoid[])
    {
        ChatGroupListResponse chatgrouplistresponse;
        try
        {
        	// Only JSONException is caught here and turned into a null result; any other exception
        	// is not caught in this method.
        	chatgrouplistresponse = GroupService.getGroupInfo(activity, "C8_004", activity.peerId);
        }
        catch(JSONException jsonexception)
        {
            Logger.e(activity.logTag, jsonexception.toString(),jsonexception);
            chatgrouplistresponse = null;
        }
        return chatgrouplistresponse;
    }

    protected void applyChatInfo(ChatGroupListResponse chatgrouplistresponse)
    {
        super.onPostExecute(chatgrouplistresponse);
        activity.hideProgress();
        if(chatgrouplistresponse != null)
        {
            if(chatgrouplistresponse.isSuccess())
            {
                // Takes the first group, which assumes the success response holds at least one.
                activity.session = (ChatGroup)chatgrouplistresponse.getGroups().get(0);
                activity.needLoadMembers = false;
                // topFlag controls only the notice bar's visibility; the text is set in both
                // branches, so it is ready whenever the bar is shown.
                if(activity.session.isTopFlag()){
                	activity.noticeLayout.setVisibility(View.VISIBLE);
                	activity.noticeText.setText(activity.session.getGroupAnnouncement());
                }else{
                	activity.noticeLayout.setVisibility(View.GONE);
                	activity.noticeText.setText(activity.session.getGroupAnnouncement());
                }
                return;
            }
            // A failure response logs the user out. Otherwise, a non-empty message hides the
            // header button, and an empty message leaves the screen unchanged.
            if(chatgrouplistresponse.isFailure())
                RequestManager.logout(activity);
            else
            if(StringUtils.isNotEmpty(chatgrouplistresponse.getMessage()))
            	activity.chatHeaderButton.setVisibility(View.GONE);
        } else{
            // A null response (a JSON error) shows a generic toast.
            ToastUtil.showToast(activity, 2131034131);
        }
    }

    protected Object doInBackground(Object aobj[])
    {
        return fetchChatInfo((Void[])aobj);
    }

    protected  void onPostExecute(Object obj)
    {
        applyChatInfo((ChatGroupListResponse)obj);
    }

    protected void onPreExecute()
    {
        super.onPreExecute();
        activity.showProgress();
    }
}
