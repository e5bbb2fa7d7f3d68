/*
 * Fetches a chat group's info from the server for a message whose group was not found locally,
 * then finishes that message's handling. The network call runs in doInBackground, and
 * onPostExecute runs on the UI thread. There it names the group, saves it through ChatGroupManager
 * and passes message, notice and group to IMChatService.handleNewMessage.
 */
package com.dalnebex.android.chat;

import android.os.AsyncTask;

import org.json.JSONException;

import com.common.lib.log.Logger;
import com.common.lib.util.StringUtils;
import com.dalnebex.android.service.ChatGroupApi;

class FetchChatInfoTask extends AsyncTask<Void, Void, ChatGroupListResponse> {
    final IMChatService chatService;

	private String			targetId;
	private ChatMessage		message;
	private Notice2	forward;

	public FetchChatInfoTask(IMChatService imChatService, ChatMessage message, Notice2 forward) {
		super();
        this.chatService = imChatService;
		this.message = message;
		this.forward = forward;
		// The target id is read once at construction, so later changes to the message do not
		// affect the request.
		this.targetId = message.getToUserId();
    }

    @Override
    protected ChatGroupListResponse doInBackground(Void... params) {
        ChatGroupListResponse response = null;
        try {
            response = ChatGroupApi.getGroupInfo(chatService.context, "C8_006", targetId);
        } catch (JSONException e) {
            Logger.error(chatService.tag, e.toString(), e);
        }
        return response;
    }

    @Override
	protected void onPostExecute(ChatGroupListResponse response) {
		super.onPostExecute(response);
		// On a null or unsuccessful response the message is silently dropped; only the first
		// returned group is used.
		if (response != null && response.isSuccess()) {
			ChatGroup chatGroup = response.getGroups().get(0);
			if (chatGroup != null) {
				if ((StringUtils.isEmpty(chatGroup.getGroupName()))
						&& chatGroup.getMembers() != null) {
					chatGroup.setGroupName(chatService.getSenderName(chatGroup));
				}
				ChatGroupManager.getInstance(chatService.context).insertGroup(chatGroup, ChatGroupManager.TYPE_DEFAULT);
                chatService.handleNewMessage(message, forward, chatGroup);
			}
		}
	}
}
