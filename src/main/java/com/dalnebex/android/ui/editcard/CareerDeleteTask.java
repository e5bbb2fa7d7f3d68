/*
 * Deletes one career history entry on the server off the main thread, then updates the screen and
 * the locally cached card on the main thread. onPreExecute shows the activity's progress dialog,
 * doInBackground calls the profile service, and onPostExecute hides the dialog and branches on the
 * result. Success removes the entry from the activity's shared list, refreshes its adapter and
 * rewrites the cache; a failure result calls RequestManager.logout; a null result shows the
 * service-down message.
 */
package com.dalnebex.android.ui.editcard;

import android.app.Activity;
import android.os.AsyncTask;

import com.common.lib.log.Logger;
import com.common.lib.util.CacheUtils;
import com.common.lib.util.StringUtils;
import com.dalnebex.android.R;
import com.dalnebex.android.bean.CareerHistoryList;
import com.dalnebex.android.bean.ServiceCallback;
import com.dalnebex.android.service.RequestManager;
import com.dalnebex.android.service.UserProfileService;
import com.dalnebex.android.session.UserSession;
import com.dalnebex.android.view.ToastUtil;

class CareerDeleteTask extends AsyncTask<Void, Void, ServiceCallback> {

    EditJobListActivity activity;

    private CareerHistoryList.CareerHistory career;

    public CareerDeleteTask(EditJobListActivity a, CareerHistoryList.CareerHistory career) {
        activity = a;
        this.career = career;
    }

    protected ServiceCallback deleteCareer(Void... params) {
        ServiceCallback callback = null;
        try {
            // Any exception is logged and swallowed, so the result stays null and the post-execute
            // step reports the service as down.
            callback = UserProfileService.deleteCareerExp( activity, career.getCareerId() );
        } catch ( Exception e ) {
            Logger.error( activity.TAG3, e.getMessage(), e );
        }

        return callback;
    }


    protected void onDeleteResult(ServiceCallback callback) {
        activity.dismissDialog();
        if ( callback != null ) {
            if ( callback.isSuccess() ) {
                // Removes by equals on the entry handed in by the long-click, so the adapter is
                // pointed at the list again and notified for the row to disappear.
                activity.careerHistoryList.remove( career );

                activity.jobAdapter.setCareerHistories( activity.careerHistoryList );
                activity.jobAdapter.notifyDataSetChanged();

                ToastUtil.showToast( activity, R.string.delete_success );

                if ( activity.bizCardInfo != null ) {
                    String accountId = UserSession.getAccountId( activity );
                    activity.bizCardInfo.setCareerHistoryList( activity.careerHistoryList );
                    // The cache key joins a fixed prefix with the account id, so each signed-in
                    // account keeps its own cached card.
                    CacheUtils.saveObject( activity, activity.bizCardInfo, "local_bizCardInfo_" + accountId );
                }
                activity.setResult( Activity.RESULT_OK );
            } else if ( callback.isFailure() ) {
                RequestManager.logout( activity );
            } else {
                String message = callback.getMessage();
                // Other outcomes show the server message only when it is non-empty and does not
                // contain the response-format error text.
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
        return deleteCareer( params );
    }

    @Override
    protected void onPostExecute(ServiceCallback callback) {
        onDeleteResult( callback );
    }

    @Override
    protected void onPreExecute() {
        activity.setMessage( R.string.progress_handle_info );
        activity.showDialog();
    }

}
