/*
 * Sends one chat message on a background thread. It builds a ChatMessage from the current account
 * to toUserId with the given content and a fixed type code, serializes it to JSON and sends that
 * string through the XMPP connection manager's forwarder chat.
 */
package com.dalnebex.android.ui.chat.friendremind;

import android.os.AsyncTask;

import com.common.lib.log.Logger;
import com.dalnebex.android.chat.ChatMessage;
import com.dalnebex.android.chat.XmppConnectionManager;
import com.dalnebex.android.session.UserSession;

import org.jivesoftware.smack.XMPPException;

class SendMessageTask extends AsyncTask<Void, Void, Boolean> {

    private String toUserId;
    private String content;

    final Activity_FriendRemind activity;

    public SendMessageTask(Activity_FriendRemind activity, String toUserId,
            String content) {
        this.activity = activity;
        this.toUserId = toUserId;
        this.content = content;
    }

    protected Boolean sendChatMessage(Void... params) {
        ChatMessage chatMessage = new ChatMessage();
        chatMessage.setType(102012);
        chatMessage.setContent(content);
        chatMessage.setFromUserId(UserSession.getAccountId(activity));
        chatMessage.setToUserId(toUserId);
        String js = ChatMessage.toJson(chatMessage);

        // An XMPPException is logged and not rethrown, so the task returns TRUE even when the send
        // fails.
        try {
            XmppConnectionManager.getInstance(activity).getForwarderChat()
                    .sendMessage(js);
        } catch (XMPPException e) {
            Logger.error(Activity_FriendRemind.TAG, e.toString(), e);
        }
        return Boolean.TRUE;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        return sendChatMessage(params);
    }

}
