/*
 * Fetches the user's chat groups in the background with a fixed request code and, on success,
 * passes them to MainActivity.processMessages on the UI thread. A failure response logs the user
 * out. A null result, left by a JSON parse error, is silently ignored, and so is any other
 * unsuccessful response.
 */
package com.dalnebex.android.ui;

import android.os.AsyncTask;

import com.common.lib.log.Logger;
import com.dalnebex.android.chat.ChatGroupListResponse;
import com.dalnebex.android.service.ChatGroupApi;
import com.dalnebex.android.service.RequestManager;

import org.json.JSONException;

class ChatMessageLoadTask extends AsyncTask<Void, Void, ChatGroupListResponse> {

    final MainActivity  activity;

    ChatMessageLoadTask( MainActivity activity ) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected ChatGroupListResponse doInBackground( Void... params ) {
        ChatGroupListResponse response = null;

        try {
            // Only JSONException is caught here; other exceptions from the call are not handled in
            // this task.
            response = ChatGroupApi.getGroups( activity, "108010" );
        } catch( JSONException e ) {
            Logger.log( "MainActivity", e.toString(), e );
        }

        return response;
    }

    @Override
    protected void onPostExecute( ChatGroupListResponse result ) {
        super.onPostExecute( result );

        if( result != null ) {
            if( result.isSuccess() ) {
                activity.processMessages( result.getGroups() );
            } else {
                if( result.isFailure() ) {
                    RequestManager.logout( activity );
                }
            }
        }
    }

}
