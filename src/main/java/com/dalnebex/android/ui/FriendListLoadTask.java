/*
 * Downloads the friend list of type "0" in the background and caches it under a key built from the
 * current account id, so each account keeps its own cached list. A failure response logs the user
 * out. A null result, or any other unsuccessful response, leaves the cache untouched.
 */
package com.dalnebex.android.ui;

import android.os.AsyncTask;

import com.common.lib.log.Logger;
import com.common.lib.util.CacheUtils;
import com.dalnebex.android.bean.FriendList;
import com.dalnebex.android.service.RequestManager;
import com.dalnebex.android.service.ServiceManager;
import com.dalnebex.android.session.UserSession;

import org.json.JSONException;

class FriendListLoadTask extends AsyncTask<Void, Void, FriendList> {

    final MainActivity activity;

    FriendListLoadTask( MainActivity activity ) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected FriendList doInBackground( Void... params ) {
        FriendList  response = null;

        try {
            response = ServiceManager.fetchBizCardFriendsByType( activity, "0" );
        } catch( JSONException e ) {
            Logger.log( "MainActivity", e.toString(), e );
        }

        return response;
    }

    @Override
    protected void onPostExecute( FriendList result ) {
        super.onPostExecute( result );

        if( result != null ) {
            if( result.isSuccess() ) {
                // For example, account id 42 gives the cache key "local_my_friends_42".
                CacheUtils.save( activity, result.getFriendList(), "local_my_friends_" + UserSession.getAccountId( activity ) );
            } else {
                if( result.isFailure() ) {
                    RequestManager.logout( activity );
                }
            }
        }
    }

}
