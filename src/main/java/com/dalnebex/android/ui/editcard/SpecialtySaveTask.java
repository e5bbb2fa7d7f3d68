/*
 * Sends the specialty id array to the profile service in the background, showing the activity's
 * progress dialog before the call and hiding it after. On success it reads the cached card for the
 * current account, swaps in the specialty attributes the save click built, writes the card back,
 * sets RESULT_OK and finishes. A failure result calls RequestManager.logout, other results may
 * show the server message, and a null result reports the service as down.
 */
package com.dalnebex.android.ui.editcard;

import android.app.Activity;
import android.os.AsyncTask;

import com.common.lib.log.Logger;
import com.common.lib.util.CacheUtils;
import com.common.lib.util.StringUtils;
import com.dalnebex.android.R;
import com.dalnebex.android.bean.BizCardInfo;
import com.dalnebex.android.bean.ServiceCallback;
import com.dalnebex.android.service.RequestManager;
import com.dalnebex.android.service.UserProfileService;
import com.dalnebex.android.session.UserSession;
import com.dalnebex.android.view.ToastUtil;

import org.json.JSONArray;

class SpecialtySaveTask extends AsyncTask<Void, Void, ServiceCallback> {

    EditJinengZhuanchangActivity activity;

    private JSONArray specialties;

    public SpecialtySaveTask(EditJinengZhuanchangActivity a, JSONArray array) {
        activity = a;
        specialties = array;
    }

    protected ServiceCallback submitSpecialties(Void... params) {
        ServiceCallback callback = null;
        try {
            // Exceptions are logged and become a null result.
            callback = UserProfileService.updateSpecialty( activity, specialties );
        } catch ( Exception e ) {
            Logger.error( "EditAttributeActivity", e.getMessage(), e );
        }

        return callback;
    }


    protected void onSaveResult(ServiceCallback callback) {
        activity.dismissDialog();
        if ( callback != null ) {
            if ( callback.isSuccess() ) {
                ToastUtil.showToast( activity, R.string.success_save );
                // The cache is read fresh here rather than taken from the activity; if no card is
                // cached the save still succeeds but nothing is written locally.
                BizCardInfo bizCardInfo = (BizCardInfo) CacheUtils.readObject( activity, "local_bizCardInfo_" + UserSession.getAccountId( activity ));
                if ( bizCardInfo != null ) {
                    // Needs the card to hold a user attribute list, and needs specialtyAttributes
                    // to have been set by the save click before this task ran.
                    bizCardInfo.getUserAttributeList().setSpecialtyList( activity.specialtyAttributes );
                    CacheUtils.saveObject( activity, bizCardInfo, "local_bizCardInfo_" + UserSession.getAccountId( activity ) );
                }
                activity.setResult( Activity.RESULT_OK );
                activity.finish();

            } else if ( callback.isFailure() ) {
                RequestManager.logout( activity );
            } else {
                String message = callback.getMessage();
                if ( StringUtils.isNotEmpty( message )
                        && !message.contains( activity.getString( R.string.error_response_format ) ) ) {
                    ToastUtil.showToast( activity, callback.getMessage(), "201" );
                }
            }
        } else {
            ToastUtil.showToast( activity, R.string.error_service_down );
        }
    }

    @Override
    protected ServiceCallback doInBackground(Void... params) {
        return submitSpecialties( params );
    }

    @Override
    protected void onPostExecute(ServiceCallback callback) {
        onSaveResult( callback );
    }

    @Override
    protected void onPreExecute() {
        activity.setMessage( R.string.progress_handle_info );
        activity.showDialog();
    }

}
