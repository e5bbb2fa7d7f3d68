/*
 * Saves the edited activity in the background for the modify screen. It uploads each image whose
 * unusedIntList flag is 0, sets the flag to 1, and copies the returned id onto grid items whose
 * thumbnail path equals that image name. It then sends activityDetailData with a JSON-style array
 * of every grid item id. The task returns 200 on success, 400 when an upload fails or not every
 * name ends up uploaded, and 300 for a rejected save or an exception. It reads imageNames,
 * imagePaths and unusedIntList by index up to imageCount, so each needs at least that many entries
 * in the same order.
 */
package com.dalnebex.android.ui.investment.seminar;

import android.app.Activity;
import android.os.AsyncTask;

import com.common.lib.log.Logger;
import com.dalnebex.android.R;
import com.dalnebex.android.bean.ServiceCallback;
import com.dalnebex.android.bean.StringServiceCallback;
import com.dalnebex.android.service.OnlineActivityService;
import com.dalnebex.android.service.UserProfileService;
import com.dalnebex.android.view.ToastUtil;

import java.util.ArrayList;

class SaveActivityTask extends AsyncTask {
    /**
     * Set only by the final modify call, so it is null after a 400 or an early exception, and
     * onPostExecute then shows the generic save_failed toast.
     */
    private ServiceCallback callback;
    final Activity_SeminarModify modifyActivity;

    public SaveActivityTask(Activity_SeminarModify modify) {
        this.modifyActivity = modify;
    }

    protected Integer saveInBackground(Void... params) {
        try {
            String imgIdClause;
            int i;
            // With imageCount 0 the upload step is skipped entirely.
            if (this.modifyActivity.imageCount != 0) {
                // Recreated on each run; it lists images uploaded in this run or an earlier one.
                this.modifyActivity.unusedStringList = new ArrayList<>();
                for (int idx = 0; idx < this.modifyActivity.imageCount; idx++) {
                    // Flag 0 means not yet uploaded and 1 means uploaded, so a retry after a
                    // partial failure sends only the remaining images.
                    if (this.modifyActivity.unusedIntList.get(idx).intValue() == 0) {
                        StringServiceCallback stringServiceCallback = UserProfileService
                                .updateAvatarImage(this.modifyActivity,
                                        this.modifyActivity.imageNames.get(idx),
                                        this.modifyActivity.imagePaths.get(idx));
                        if (stringServiceCallback.isSuccess()) {
                            this.modifyActivity.unusedStringList
                                    .add(this.modifyActivity.imageNames.get(idx));
                            this.modifyActivity.unusedIntList.set(idx, 1);
                            // Every grid item whose thumbnail path matches gets the new id, not
                            // only the first one.
                            for (i = 0; i < this.modifyActivity.imageList.size(); i++) {
                                if (this.modifyActivity.imageNames.get(idx)
                                        .equals(this.modifyActivity.imageList.get(i).getThumbnailPath())) {
                                    this.modifyActivity.imageList.get(i).setId(
                                            stringServiceCallback.getImgId());
                                }
                            }
                        } else {
                            // Stops at the first failed upload; images uploaded before it keep
                            // flag 1 in the activity for the next attempt.
                            return 400;
                        }
                    } else {
                        this.modifyActivity.unusedStringList
                                .add(this.modifyActivity.imageNames.get(idx));
                    }
                }
                // Returns 400 unless every image name was uploaded, in this run or an earlier one.
                if (this.modifyActivity.imageNames.size() != this.modifyActivity.unusedStringList
                        .size()) {
                    return 400;
                }
            }
            String imgIdStr = "";
            if (this.modifyActivity.imageList != null && this.modifyActivity.imageList.size() > 0) {
                imgIdStr = "";
                i = 0;
                // For example, ids 11 and 12 build "11","12", and dropping the last comma and
                // adding brackets gives ["11","12"].
                while (i < this.modifyActivity.imageList.size()) {
                    imgIdClause = imgIdStr
                            + "\""
                            + this.modifyActivity.imageList.get(i).getId()
                            + "\",";
                    i++;
                    imgIdStr = imgIdClause;
                }
                // 图片id拼成JSON数组，去掉末尾的逗号
                imgIdClause = "[" + imgIdStr.substring(0, imgIdStr.length() - 1) + "]";
            } else {
                // With no grid items an empty string is sent, not "[]".
                imgIdClause = "";
            }
            this.callback = OnlineActivityService.modifyOnlineActivity(
                    this.modifyActivity, this.modifyActivity.activityDetailData, imgIdClause);
            if (this.callback.isSuccess()) {
                return 200;
            }
        } catch (Exception e) {
            // Only the exception text is logged, and control falls through to 300.
            Logger.error("OnlineActivityModifyActivity", e.toString());
        }
        return 300;
    }

    protected void showSaveResult(Integer result) {
        super.onPostExecute(result);
        this.modifyActivity.dismissDialog();
        // On 200 the screen returns RESULT_OK, shows save_success and closes; any other code keeps
        // the screen open.
        if (result.intValue() == 200) {
            this.modifyActivity.setResult(Activity.RESULT_OK);
            ToastUtil.showToast(this.modifyActivity, R.string.save_success);
            this.modifyActivity.finish();
        } else if (this.callback != null) {
            ToastUtil.showToast(this.modifyActivity, this.callback.getMessage(), "201");
        } else {
            ToastUtil.showToast(this.modifyActivity, R.string.save_failed);
        }
    }

    @Override
    protected Object doInBackground(Object... params) {
        return saveInBackground((Void[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        showSaveResult((Integer) result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        this.modifyActivity.showDialog();
    }
}
