/*
 * Uploads the front, back and hand pictures that are still local, then either re-submits them for
 * an existing account or moves on to the submit screen. Each successful upload stores the returned
 * image id in the matching tempPath field and sets its unusedCountN flag to 1. A retry after a
 * partial failure therefore skips pictures already sent. doInBackground returns 200 when
 * everything is done, 400 when an upload is rejected and 300 when an exception is thrown.
 * onPostExecute acts on that code and on picType.
 */
package com.dalnebex.android.ui.proreg;

import android.content.Intent;
import android.os.AsyncTask;

import com.common.lib.util.StringUtils;
import com.common.lib.log.Logger;
import com.dalnebex.android.R;
import com.dalnebex.android.bean.StringServiceCallback;
import com.dalnebex.android.service.UserProfileService;
import com.dalnebex.android.view.ToastUtil;

import java.util.UUID;

/*
 * 上传图片文件的异步任务（需要根据图片状态分别上传）
 */
class UploadImagesTask extends AsyncTask<Void, Void, Integer> {

    final ProUserRegisterPicActivity activity;

    UploadImagesTask(ProUserRegisterPicActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Integer doInBackground(Void... params) {
        // Starting at 200 means a run with nothing left to upload, because every picture was
        // already sent or has no local path, still counts as success.
        Integer result = 200;
        try {
            StringServiceCallback serviceCallback1 = null;
            StringServiceCallback serviceCallback2 = null;
            StringServiceCallback serviceCallback3 = null;
            // 分别判断三张图片是否上传
            if (StringUtils.isNotEmpty(activity.frontPath) && activity.unusedCount1 == 0) {
                // Uploads only when a local path exists and the flag is still 0. The name joins
                // the current milliseconds, a random UUID and the original file name, so repeated
                // uploads of the same file get distinct names.
                serviceCallback1 = UserProfileService.uploadImage(activity, System.currentTimeMillis() + UUID.randomUUID().toString() + activity.fileName1,
                        activity.frontPath);
                if (serviceCallback1.isSuccess()) {
                    // 上传成功
                    activity.unusedCount1 = 1;
                    activity.tempPath1 = serviceCallback1.getImgId();
                } else {
                    // Stops at the first rejected upload. Earlier successes keep their flag and
                    // id, so the next attempt resumes from this picture.
                    result = 400;
                    return result;
                }
            }
            if (StringUtils.isNotEmpty(activity.backPath) && activity.unusedCount2 == 0) {
                serviceCallback2 = UserProfileService.uploadImage(activity, System.currentTimeMillis() + UUID.randomUUID().toString() + activity.fileName2,
                        activity.backPath);
                if (serviceCallback2.isSuccess()) {
                    // 上传成功
                    activity.unusedCount2 = 1;
                    activity.tempPath2 = serviceCallback2.getImgId();
                } else {
                    result = 400;
                    return result;
                }
            }
            if (StringUtils.isNotEmpty(activity.handPath) && activity.unusedCount3 == 0) {
                serviceCallback3 = UserProfileService.uploadImage(activity, System.currentTimeMillis() + UUID.randomUUID().toString() + activity.fileName3,
                        activity.handPath);
                if (serviceCallback3.isSuccess()) {
                    // 上传成功
                    activity.unusedCount3 = 1;
                    activity.tempPath3 = serviceCallback3.getImgId();
                } else {
                    result = 400;
                    return result;
                }
            }
        } catch (Exception e) {
            Logger.logError(ProUserRegisterPicActivity.TAG, e.toString());
            // Uploads that succeeded before the exception stay recorded in their flags and ids.
            result = 300;
        }
        return result;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.showDialog();
    }

    @Override
    protected void onPostExecute(Integer result) {
        super.onPostExecute(result);
        activity.dismissDialog();
        // Codes 300 and 400 both lead to the same upload-failed toast.
        if (result == 200) {
            // 上传成功
            if (activity.picType == 1) {
                new ProCommitTask(activity, activity.tempPath1, activity.tempPath2, activity.tempPath3).execute();
            } else {
                // 跳转到信息提交界面
                Intent intent = new Intent(activity, ProUserRegisterSubmitActivity.class);
                intent.putExtra(".phone_num", activity.phoneNum);
                intent.putExtra(".pro_reg_img1", activity.tempPath1);
                intent.putExtra(".pro_reg_img2", activity.tempPath2);
                intent.putExtra(".pro_reg_img3", activity.tempPath3);
                intent.putExtra("userCountryCode", activity.countryCode);
                intent.putExtra("userAreaTv", activity.areaText);
                intent.putExtra("registerFrom", activity.registerFrom);
                activity.startActivityForResult(intent, activity.requestSubmit);
            }
        } else {
            // 上传失败
            ToastUtil.showToast(activity, R.string.toast_upload_fail);
        }
    }
}
