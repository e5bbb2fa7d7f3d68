/*
 * Uploads the chosen avatar image in the background. On success it goes straight on to submitting
 * the registration, using the image id the server returned. The activity's progress dialog is
 * shown before the upload and stays open when RegisterCustomSubmitTask starts; that task dismisses
 * it when registration completes. A failure result logs the user out, and a null result closes the
 * dialog and shows a connection-error toast.
 */
package com.dalnebex.android.ui;

import android.os.AsyncTask;

import com.dalnebex.android.R;
import com.dalnebex.android.bean.StringServiceCallback;
import com.dalnebex.android.service.RequestManager;
import com.dalnebex.android.service.UserProfileService;
import com.dalnebex.android.view.ToastUtil;

import java.util.UUID;

import org.json.JSONException;

/**
 * 上传头像任务
 */
class AvatarUploadTask extends AsyncTask<Void, Void, StringServiceCallback> {
    final Activity_RegisterCustom activity;
    private String imagePath;

    public AvatarUploadTask(Activity_RegisterCustom activity, String imagePath) {
        this.activity = activity;
        this.imagePath = imagePath;
    }

    /**
     * The file name joins the current millisecond clock, a random UUID and ".jpg" with no
     * separator, so repeated uploads get distinct names. A JSONException is only printed, so null
     * is returned, and handleUpload treats null as a connection error.
     */
    protected StringServiceCallback uploadImage(Void... params) {
        StringServiceCallback callback = null;
        StringBuilder fileNameBuilder = new StringBuilder();
        fileNameBuilder.append(System.currentTimeMillis())
                .append(UUID.randomUUID().toString()).append(".jpg");
        String fileName = fileNameBuilder.toString();

        try {
            callback = UserProfileService.updateAvatarImage(activity, fileName,
                    imagePath);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return callback;
    }

    @Override
    protected StringServiceCallback doInBackground(Void... params) {
        return uploadImage(params);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.progressDialog.show();
    }

    /**
     * Runs on the UI thread. The registration fields are read from the activity now, not when the
     * task was created. A non-null result that is neither success nor failure falls through to the
     * last branch, which closes the dialog and shows the connection-error toast.
     */
    protected void handleUpload(StringServiceCallback imageCallback) {
        super.onPostExecute(imageCallback);

        if (imageCallback != null && imageCallback.isSuccess()) {
            // 头像上传成功
            new RegisterCustomSubmitTask(activity, activity.phone, activity.verifyCode, activity.nickname,
                    activity.password, imageCallback.getImgId(), activity.defaultAreaCode, activity.areaCodeNumber, activity.referrer).execute();

        } else if (imageCallback != null && imageCallback.isFailure()) {
            RequestManager.logout(activity);
        } else {
            activity.progressDialog.dismiss();
            ToastUtil.showToast(activity, R.string.connection_exception);
        }
    }

    @Override
    protected void onPostExecute(StringServiceCallback imageCallback) {
        handleUpload(imageCallback);
    }

}
