/*
 * Sends the chosen industry id to the profile service in the background, showing the activity's
 * progress dialog before the call and hiding it after. On success it toasts, sets RESULT_OK and
 * finishes the screen; a failure result calls RequestManager.logout; other results may show the
 * server message; a null result, which also covers a thrown exception, shows the service-down
 * message.
 */
package com.dalnebex.android.ui.editcard;

import android.app.Activity;
import android.os.AsyncTask;

import com.common.lib.log.Logger;
import com.common.lib.util.StringUtils;
import com.dalnebex.android.R;
import com.dalnebex.android.bean.ServiceCallback;
import com.dalnebex.android.service.RequestManager;
import com.dalnebex.android.service.UserProfileService;
import com.dalnebex.android.view.ToastUtil;

class IndustrySaveTask extends AsyncTask<Void, Void, ServiceCallback> {

    EditJinronghangyeActivity activity;
    private String industry;

    public IndustrySaveTask(EditJinronghangyeActivity a, String industry) {
        this.activity = a;
        this.industry = industry;
    }

    protected ServiceCallback submitIndustry(Void... params) {
        ServiceCallback callback = null;
        try {
            // Exceptions are logged and turned into a null result rather than reaching the main
            // thread.
            callback = UserProfileService.updateIndustry( activity, industry );
        } catch ( Exception e ) {
            Logger.error( "CntOfProductsActivity", e.getMessage(), e );
        }

        return callback;
    }


    protected void onSubmitResult(ServiceCallback callback) {
        activity.dismissDialog();
        if ( callback != null ) {
            if ( callback.isSuccess() ) {
                ToastUtil.showToast(activity, R.string.success_save );
                activity.setResult( Activity.RESULT_OK );
                activity.finish();
            } else if ( callback.isFailure() ) {
                RequestManager.logout( activity );
            } else {
                String message = callback.getMessage();
                // The message is skipped when empty or when it contains the response-format error
                // text, so that text is never shown as a toast.
                if ( StringUtils.isNotEmpty(message)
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
        return submitIndustry( params );
    }

    @Override
    protected void onPostExecute(ServiceCallback callback) {
        onSubmitResult( callback );
    }

    @Override
    protected void onPreExecute() {
        activity.setMessage( R.string.progress_handle_info );
        activity.showDialog();
    }

}
