/*
 * Submits the personal identity form in the background. It uploads the chosen image when the file
 * name and path are both set, then sends the certification request with the image id and the
 * activity's imageNumber. onPostExecute acts on the resulting status. 200 sets RESULT_OK, shows a
 * toast and closes the screen. Otherwise it shows the server's message if certifyPersonal
 * returned, or a generic toast if it never did.
 */
package com.dalnebex.android.ui.editcard;

import android.app.Activity;
import android.os.AsyncTask;

import com.common.lib.util.StringUtils;
import com.common.lib.log.Logger;
import com.dalnebex.android.bean.ServiceCallback;
import com.dalnebex.android.bean.StringServiceCallback;
import com.dalnebex.android.service.UserProfileService;
import com.dalnebex.android.view.ToastUtil;

class SubmitIdentityTask extends AsyncTask<Void, Void, Integer> {

    /**
     * Set on the background thread and read in onSubmitFinished. It stays null when the upload
     * fails or an exception happens before certifyPersonal returns.
     */
    private ServiceCallback callback;

    final EditIdentityAuthActivity activity;

    SubmitIdentityTask(final EditIdentityAuthActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Integer doInBackground(final Void... params) {
        return submitInBackground();
    }

    // 200: submitted, 300: submit failed, 400: image upload failed
    protected Integer submitInBackground() {
        int status;

        try {
            String imageId = "";

            if (StringUtils.isNotEmpty(activity.imageFileName) && StringUtils.isNotEmpty(activity.imagePath)) {
                final StringServiceCallback result = UserProfileService.updateAvatarImage(activity, activity.imageFileName, activity.imagePath);
                if (result.isSuccess()) {
                    imageId = result.getImgId();
                } else {
                    // Returns before certifyPersonal, so callback stays null and the generic toast
                    // is shown.
                    return 400;
                }
            }

            callback = UserProfileService.certifyPersonal(activity, imageId, activity.imageNumber);
            status = callback.isSuccess() ? 200 : 300;
        } catch (Exception e) {
            // Any exception counts as a submit failure (300).
            Logger.logError(EditIdentityAuthActivity.TAG, e.toString());
            status = 300;
        }

        return status;
    }

    @Override
    protected void onPostExecute(final Integer result) {
        onSubmitFinished(result);
    }

    private void onSubmitFinished(final Integer result) {
        super.onPostExecute(result);

        activity.dismissDialog();

        if (result.intValue() == 200) {
            activity.setResult(Activity.RESULT_OK);
            ToastUtil.showToast(activity, 2131034125);
            activity.finish();
        } else if (callback != null) {
            ToastUtil.showToast(activity, callback.getMessage(), "201");
        } else {
            ToastUtil.showToast(activity, 2131034124);
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        activity.setMessage(2131034302);
        activity.showDialog();
    }

}
