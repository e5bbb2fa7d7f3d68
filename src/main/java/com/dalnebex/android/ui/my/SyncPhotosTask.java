/*
 * Uploads the fragment's pending avatar images one by one and reports the outcome with a toast.
 * The work is read from the host's parallel lists imageKeys, imageUrls and imageProgress, sized by
 * imageCount. doInBackground hands 200 for success or 400 for failure to onPostExecute.
 */
package com.dalnebex.android.ui.my;

import android.app.AlertDialog;
import android.os.AsyncTask;
import android.widget.TextView;

import com.dalnebex.android.R;
import com.dalnebex.android.bean.StringServiceCallback;
import com.dalnebex.android.service.UserProfileService;
import com.dalnebex.android.view.ToastUtil;
import com.common.lib.log.Logger;

import java.util.ArrayList;

class SyncPhotosTask extends AsyncTask<Void, Void, Integer> {
    private TextView messageView;
    private AlertDialog progressDialog;
    final MyProfileFragment host;

    SyncPhotosTask(MyProfileFragment host) {
        this.host = host;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        setProgressText(R.string.submit_data);
        showProgressDialog();
    }

    @Override
    protected Integer doInBackground(Void... params) {
        try {
            // With imageCount 0 nothing is sent, pendingPaths is left as it was and the result is
            // 200.
            if (host.imageCount != 0) {
                host.pendingPaths = new ArrayList<>();
                for (int i = 0; i < host.imageCount; i++) {
                    // Each image needs two calls: the upload returns an image id, which is then
                    // set as the head image. Either call failing stops the loop with 400; with 3
                    // images and a failure on the second, only the first key is in pendingPaths
                    // and marked 1.
                    StringServiceCallback result = UserProfileService.updateAvatarImage(
                            host.getActivity(), host.imageKeys.get(i), host.imageUrls.get(i));
                    if (!result.isSuccess()) {
                        return 400;
                    }
                    if (!UserProfileService.setHeadImage(host.getActivity(), result.getImgId()).isSuccess()) {
                        return 400;
                    }
                    host.pendingPaths.add(host.imageKeys.get(i));
                    host.imageProgress.set(i, 1);
                }
            }
        } catch (Exception e) {
            // Any exception, including an index past the end of one of the lists, becomes 400.
            Logger.error("WheelPickBannerFragment", e.toString());
            return 400;
        }
        return 200;
    }

    public void showProgressDialog() {
        if (this.progressDialog != null && !this.progressDialog.isShowing()) {
            this.progressDialog.show();
        }
    }

    public void setProgressText(int resource) {
        if (this.messageView != null) {
            this.messageView.setText(resource);
        }
    }

    @Override
    protected void onPostExecute(Integer result) {
        super.onPostExecute(result);
        hideProgressDialog();
        if (result == 200) {
            ToastUtil.showToast(host.getActivity(), R.string.archieve_head_image_success);
        } else {
            ToastUtil.showToast(host.getActivity(), R.string.archieve_head_image_failure);
        }
    }

    public void hideProgressDialog() {
        if (this.progressDialog != null && this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
        }
    }
}
