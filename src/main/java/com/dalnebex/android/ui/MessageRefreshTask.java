/*
 * Replaces the locally stored discussion groups with a given list in the background, then syncs
 * contacts against it and broadcasts a completion intent when that sync returns true. The delete
 * runs before the insert, so groups from an earlier refresh do not stay mixed with the new ones.
 */
package com.dalnebex.android.ui;

import android.content.Intent;
import android.os.AsyncTask;

import com.dalnebex.android.chat.ChatGroup;
import com.dalnebex.android.chat.ChatGroupManager;
import com.dalnebex.android.chat.GroupRepository;
import com.dalnebex.android.service.ChatGroupApi;

import java.util.List;

class MessageRefreshTask extends AsyncTask<Void, Void, Boolean> {
    final MainActivity activity;
    private List<ChatGroup> messages;

    public MessageRefreshTask(MainActivity activity, List messages) {
        this.activity = activity;
        this.messages = messages;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        Boolean result = false;

        GroupRepository.getInstance(activity).deleteGroups(GroupRepository.TYPE_DISCUSSION);
        GroupRepository.getInstance(activity).insertGroups(messages, GroupRepository.TYPE_DISCUSSION);

        // The default-type groups are read after the rewrite and passed with the new list to
        // updateContacts, whose boolean becomes the task result.
        List<ChatGroup> groups = ChatGroupManager.getInstance(activity).listGroups(ChatGroupManager.TYPE_DEFAULT);

        result = ChatGroupApi.updateContacts(activity, groups, messages);

        return result;
    }

    @Override
    protected void onPostExecute(Boolean result) {
        super.onPostExecute(result);

        // When the sync returns false, no broadcast is sent, so receivers of this action hear only
        // about successful refreshes.
        if( result ) {
            Intent broadcast = new Intent( "com.dalnebex.android004002refresh_list_complete" );
            broadcast.putExtra("result", result);
            activity.sendBroadcast(broadcast);
        }
    }
}
