/*
 * Saves the edited activity on a background thread and reports the result as a status code. First,
 * every image still flagged 0 in imageIds is uploaded. Each uploaded image is marked 1 and gets
 * its server id, and the item ids are then joined into a JSON-style array. Next the detail, the
 * text passed in and that array go to ActivityApi.modifyActivity. The code is 200 for success, 400
 * for a failed upload or a count mismatch, and 300 for any other failure, including exceptions.
 * onPostExecute turns the code into a toast and, on success, a result.
 */
package com.dalnebex.android.ui.activity;

import android.app.Activity;
import android.os.AsyncTask;

import com.common.lib.log.Logger;
import com.dalnebex.android.bean.ServiceCallback;
import com.dalnebex.android.bean.StringServiceCallback;
import com.dalnebex.android.service.ActivityApi;
import com.dalnebex.android.service.UserProfileService;
import com.dalnebex.android.view.ToastUtil;

import java.util.ArrayList;

/**
 * 保存修改后的活动
 */
class SaveActivityTask extends AsyncTask<Void, Void, Integer> {

    final ActivityManageModifyActivity activity;
    /**
     * Holds the follow text supplied by ManageModifySaveListener. It is passed unchanged to
     * modifyActivity.
     */
    private String dateRange;
    /**
     * Set only when modifyActivity is reached. It is still null after a 400 or an earlier
     * exception, and onPostExecute then shows the generic toast.
     */
    private ServiceCallback serviceCallback;

    public SaveActivityTask(ActivityManageModifyActivity activity, String dateRange) {
        this.activity = activity;
        this.dateRange = dateRange;
    }

    @Override
    protected Integer doInBackground(Void... params) {
        try {
            // Stays empty when there are no images, so modifyActivity then receives an empty
            // string.
            String imgIds = "";
            //没有图片则不上传
            if (activity.imageCount != 0) {
                // Rebuilt on every run; it lists images uploaded in this run or an earlier one.
                activity.imageUrls = new ArrayList<String>();
                // imageIds, capturedImagePaths and capturedImageNames are read by the same index and must
                // each hold at least imageCount entries.
                for (int i = 0; i < activity.imageCount; i++) {
                    //先把状态为0的本地图片上传
                    if (activity.imageIds.get(i) == 0) {
                        // An upload failure returns 400 at once. Images already uploaded keep
                        // their flag of 1, so a later run skips them.
                        StringServiceCallback imgReturn = UserProfileService.updateAvatarImage(activity,
                            activity.capturedImageNames.get(i), activity.capturedImagePaths.get(i));
                        if (imgReturn.isSuccess()) {
                            // The list records the local path, not a server URL. Its size is
                            // compared with capturedImagePaths below.
                            activity.imageUrls.add(activity.capturedImagePaths.get(i));
                            activity.imageIds.set(i, 1);

                            //根据上传的url，设置imgId到对应的图片
                            for (int j = 0; j < activity.imageItems.size(); j++) {
                                // Items are matched by comparing each item's URL with the captured
                                // path, and every match receives the returned server id.
                                if (activity.capturedImagePaths.get(i).equals(activity.imageItems.get(j).getUrl())) {
                                    activity.imageItems.get(j).setId(imgReturn.getImgId());
                                }
                            }
                        } else {
                            return 400;
                        }
                    } else {
                        // Images flagged 1 were uploaded earlier and are only counted here.
                        activity.imageUrls.add(activity.capturedImagePaths.get(i));
                    }
                }
                // Every entry in imagePaths must have been uploaded, in this run or an earlier one,
                // or the task returns 400.
                if (activity.capturedImagePaths.size() != activity.imageUrls.size()) {
                    return 400;
                }
                //所有图片都上传好了的情况下
                if (activity.imageItems != null) { //用json传imgId
                    for (int j = 0; j < activity.imageItems.size(); j++) {
                        // Ids 12 and 15 give "\"12\",\"15\"," and then ["12","15"] once the
                        // trailing comma is dropped. If imageItems is empty, substring(0, -1)
                        // throws, and the task ends with 300.
                        imgIds += "\"" + activity.imageItems.get(j).getId() + "\",";
                    }
                    imgIds = "[" + imgIds.substring(0, imgIds.length() - 1) + "]";
                }
            }

            serviceCallback = ActivityApi.modifyActivity(activity, activity.activityDetail, dateRange, imgIds);

            // A callback that is not a success falls through to 300. Because serviceCallback is
            // set, onPostExecute shows its message.
            if (serviceCallback.isSuccess()) {
                return 200;
            }
        } catch (Exception e) {
            Logger.error("ActivityManageModifyActivity", e.toString());
        }
        return 300;
    }

    @Override
    protected void onPostExecute(Integer result) {
        super.onPostExecute(result);
        activity.dismissDialog();
        // Result 200 sets RESULT_OK and shows a toast, but it does not finish this screen. Only
        // the ActivityReleaseYiyouActivity instance, if there is one, is closed.
        if (result == 200) {
            activity.setResult(Activity.RESULT_OK);
            ToastUtil.showToast(activity, 2131034123);
            if (ActivityReleaseYiyouActivity.getInstance() != null) {
                ActivityReleaseYiyouActivity.getInstance().finish();
            }
        } else {
            if (serviceCallback != null) {
                // This branch covers 300 after the call ran and returned a callback, and the
                // server message is shown.
                ToastUtil.showToast(activity, serviceCallback.getMessage(), "201");
            } else {
                ToastUtil.showToast(activity, 2131034124);
            }
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.setMessage(2131034302);
        activity.showDialog();
    }
}
