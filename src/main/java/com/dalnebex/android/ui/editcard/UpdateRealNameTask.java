/*
 * Saves the user's name and a display flag to the profile service in the background, showing the
 * activity's progress dialog before the call and hiding it after. On success it updates the
 * activity's card, when present, with the new name and show-real-name setting and stores it under
 * the account's cache key, then toasts, sets RESULT_OK and finishes. A failure result calls
 * RequestManager.logout, other results may show the server message, and a null result reports the
 * service as down.
 */
package com.dalnebex.android.ui.editcard;

import android.app.Activity;
import android.os.AsyncTask;

import com.common.lib.log.Logger;
import com.common.lib.util.CacheUtils;
import com.common.lib.util.StringUtils;
import com.dalnebex.android.R;
import com.dalnebex.android.bean.ServiceCallback;
import com.dalnebex.android.service.RequestManager;
import com.dalnebex.android.service.UserProfileService;
import com.dalnebex.android.session.UserSession;
import com.dalnebex.android.view.ToastUtil;

class UpdateRealNameTask extends AsyncTask<Void, Void, ServiceCallback> {

    EditNameActivity activity;

    private String nickName;
    private int flag;


    public UpdateRealNameTask(EditNameActivity a, String mNickName, int flag) {
        this.activity = a;
        this.nickName = mNickName;
        this.flag = flag;
    }

    protected ServiceCallback submitNickName(Void... params) {
        ServiceCallback callback = null;
        try {
            // Exceptions are logged and become a null result, which the post-execute step treats
            // as the service being down.
            callback = UserProfileService.updateRealName( activity, nickName, flag );
        } catch (Exception e) {
            Logger.error( "EditNickNameActivity", e.getMessage(), e );
        }
        return callback;
    }


    protected void onSaveResult(ServiceCallback callback) {
        activity.dismissDialog();
        if (callback != null) {
            if (callback.isSuccess()) {
                if ( activity.bizCardInfo != null ) {
                    activity.bizCardInfo.getBaseUserInfo().setName( nickName );
                    // Only a flag of 0 hides the real name; any other value, such as 1 or 2, shows
                    // it.
                    if ( flag == 0 ) {
                        activity.bizCardInfo.getBaseUserInfo().setShowRealName( false );
                    } else {
                        activity.bizCardInfo.getBaseUserInfo().setShowRealName( true );
                    }
                    // Saved under the same per-account key the other edit tasks use, so later
                    // reads of the card see the new name.
                    CacheUtils.saveObject( activity, activity.bizCardInfo, "local_bizCardInfo_" + UserSession.getAccountId( activity ) );
                }
                ToastUtil.showToast( activity, R.string.success_save );
                activity.setResult( Activity.RESULT_OK );
                activity.finish();

            } else if ( callback.isFailure() ) {
                RequestManager.logout( activity );
            } else {
                String message = callback.getMessage();
                if ( StringUtils.isNotEmpty( message )
                        && !message.contains ( activity.getString ( R.string.error_response_format ) ) ) {
                    ToastUtil.showToast( activity, callback.getMessage(), "201" );
                }
            }
        } else {
            ToastUtil.showToast( activity, R.string.error_service_down );
        }
    }

    @Override
    protected ServiceCallback doInBackground(Void... params) {
        return submitNickName( params );
    }

    @Override
    protected void onPostExecute(ServiceCallback callback) {
        onSaveResult( callback );
    }

    @Override
    protected void onPreExecute() {
        activity.setMessage ( R.string.progress_handle_info );
        activity.showDialog();
    }

}
