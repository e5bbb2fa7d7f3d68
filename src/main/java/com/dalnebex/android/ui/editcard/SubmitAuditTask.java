/*
 * Submits the company profession for review in the background. It first uploads the chosen image
 * when both a file name and a path are set, then sends the certification request with the image
 * id. The work returns one of the status codes listed at submitInBackground. onPostExecute handles
 * 200 by disabling and relabelling the submit button, setting RESULT_OK and closing the screen;
 * every other code shows one error toast.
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

class SubmitAuditTask extends AsyncTask<Void, Void, Integer> {

    final EditCompanyProfessionProActivity activity;

    SubmitAuditTask(final EditCompanyProfessionProActivity activity) {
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
            // Replaced only by the uploaded image's id; without an image, the certify call
            // receives this initial value.
            String imageId = "";

            if (StringUtils.isNotEmpty(activity.imageFileName) && StringUtils.isNotEmpty(activity.imagePath)) {
                final StringServiceCallback callback = UserProfileService.updateAvatarImage(activity, activity.imageFileName,
                        activity.imagePath);

                if (callback.isSuccess()) {
                    imageId = callback.getImgId();
                } else {
                    // A failed upload returns here, so the certify call is never made.
                    return 400;
                }
            }

            final ServiceCallback callback = UserProfileService.certifyRMrCompanyProfession(activity, imageId);

            status = callback.isSuccess() ? 200 : 300;
        } catch (Exception e) {
            Logger.logError(EditCompanyProfessionProActivity.TAG, e.toString());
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

        // 300 and 400 share the same toast, so the user cannot tell a failed upload from a failed
        // submit.
        if (result.intValue() == 200) {
            activity.submitButton.setEnabled(false);
            activity.submitButton.setText("待审核");
            activity.setResult(Activity.RESULT_OK);
            ToastUtil.showToast(activity, 2131034228);
            activity.finish();
        } else {
            ToastUtil.showToast(activity, 2131034129);
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        activity.setMessage(2131034302);
        activity.showDialog();
    }

}
