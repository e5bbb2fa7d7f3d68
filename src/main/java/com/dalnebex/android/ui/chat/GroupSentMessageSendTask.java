/*
 * Sends the same text to each selected member, one at a time. For each member,
 * sendMessagesInBackground stores a ChatMessage and a matching notice locally, then sends the
 * message JSON over the XMPP forwarder chat. onSent then marks the members' chats for refresh and
 * closes the screen, or reports the failure. The progress dialog is shown in onPreExecute and
 * dismissed in onSent.
 */
package com.dalnebex.android.ui.chat;

import android.os.AsyncTask;

import com.common.lib.log.Logger;
import com.dalnebex.android.R;
import com.dalnebex.android.chat.ChatDao;
import com.dalnebex.android.chat.ChatMessage;
import com.dalnebex.android.chat.Notice2;
import com.dalnebex.android.chat.NoticeManager;
import com.dalnebex.android.chat.XmppConnectionManager;
import com.dalnebex.android.service.ChatGroupApi;
import com.dalnebex.android.session.UserSession;
import com.dalnebex.android.view.ToastUtil;

import java.util.Date;

// group sent message: send message in background
class GroupSentMessageSendTask extends AsyncTask<Void, Void, Boolean> {

    final GroupSentMessageActivity activity;

    /**
     * Holds the text to send. The caller passes activity.messageText here.
     */
    private String content;

    public GroupSentMessageSendTask(GroupSentMessageActivity activity, String content) {
        this.activity = activity;
        this.content = content;
    }

    protected Boolean sendMessagesInBackground(Void... unused) {
        // selectedMembers is read on the worker thread here, so it must not change while the task
        // runs.
        for (int i = 0; i < activity.selectedMembers.size(); i++) {
            ChatMessage cm = new ChatMessage();
            cm.setType(102001);
            cm.setContent(content);
            cm.setFromUserId(UserSession.getAccountId(activity));
            // getRealName holds the member's account id, the same value
            // GroupSentMessageUserCheckTask uses as the chat id.
            cm.setToUserId(activity.selectedMembers.get(i).getRealName());

            String messageJson = ChatMessage.toJson(cm);

            ChatDao.getInstance(activity).insertMessage(cm);
            Notice2 notice = new Notice2();
            notice.setContent(cm.getContent());
            notice.setSender(UserSession.getAccountId(activity));
            notice.setRecipient(activity.selectedMembers.get(i).getRealName());
            notice.setNoticeTime(String.valueOf(new Date().getTime()));
            // The notice time is the current epoch milliseconds, stored as a string.
            notice.setStatus(0);
            NoticeManager.getInstance(activity).insertNotice(notice);

            try {
                XmppConnectionManager.getInstance(activity).getForwarderChat()
                        .sendMessage(messageJson);
            } catch (Exception e) {
                Logger.error(activity.TAG, e.toString(), e);
                // The first failed send stops the loop and returns false. Messages to earlier
                // members were already sent, and this member's message and notice are already
                // stored.
                return false;
            }
        }

        return true;
    }

    protected void onSent(Boolean success) {
        super.onPostExecute(success);
        activity.dismissDialog();

        if (success.booleanValue()) {
            for (int i = 0; i < activity.selectedMembers.size(); i++) {
                ChatGroupApi.addPendingRefreshGroup(activity,
                        activity.selectedMembers.get(i).getRealName());
            }

            ToastUtil.showToast(activity, R.string.toast_success_send);
            activity.finish();
        } else {
            // On failure the activity is not finished, so the form stays as it was.
            ToastUtil.showToast(activity, R.string.toast_fail_send);
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.showDialog();
    }

    @Override
    protected Boolean doInBackground(Void... input) {
        return sendMessagesInBackground(input);
    }

    @Override
    protected void onPostExecute(Boolean param) {
        onSent(param);
    }

}
