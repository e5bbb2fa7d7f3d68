/*
 * Saves a new award on a background thread. It first uploads the activity's chosen image when one
 * is set, then calls the award service with the image id. On success it appends the award to the
 * cached card info of the signed-in account and closes the activity. A progress dialog opens in
 * onPreExecute and is dismissed in handleResult. The callback field set during saveAward is read
 * again on the main thread to get the new award id.
 */
package com.dalnebex.android.ui.editcard;

import android.app.Activity;
import android.os.AsyncTask;

import com.common.lib.log.Logger;
import com.common.lib.util.CacheUtils;
import com.common.lib.util.StringUtils;
import com.dalnebex.android.R;
import com.dalnebex.android.bean.AwardList.Award;
import com.dalnebex.android.bean.BizCardInfo;
import com.dalnebex.android.bean.StringServiceCallback;
import com.dalnebex.android.service.UserProfileService;
import com.dalnebex.android.session.UserSession;
import com.dalnebex.android.view.ToastUtil;

import java.util.ArrayList;
import java.util.List;

class SaveAwardTask extends AsyncTask<Void, Void, Integer> {

    final EditAddAwardActivity activity;
    private String title;
    private String address;
    private String imgIds;

    /**
     * Result of the addAwards call, set in saveAward and read in handleResult for the new award
     * id; it stays null if the upload step returns early or an exception is thrown before that
     * call.
     */
    private StringServiceCallback callback;

    /**
     * Image URL returned by the upload and stored on the cached award; it stays null when no image
     * was uploaded.
     */
    private String smallImgUrl;

    public SaveAwardTask(EditAddAwardActivity activity, String title,
            String address, String imgIds) {
        this.activity = activity;
        this.title = title;
        this.address = address;
        this.imgIds = imgIds;
    }

    @Override
    protected Integer doInBackground(Void... params) {
        return saveAward(params);
    }

    @Override
    protected void onPostExecute(Integer result) {
        handleResult(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        activity.setMessage(R.string.does_in_processing);
        activity.showDialog();
    }

    protected Integer saveAward(Void... params) {
        // 200 successfully
        // 300 exception occurs or the award service fails
        // 400 image upload fails
        int returnCode = 300;

        try {
            String imgId = "";
            // The upload runs only when both the image name and path are non-empty; otherwise
            // imgId stays empty and the award is sent without an image.
            if (StringUtils.isNotEmpty(activity.imageName)
                    && StringUtils.isNotEmpty(activity.imagePath)) {
                // This local callback shadows the field, so the upload response is not kept for
                // handleResult.
                StringServiceCallback callback = UserProfileService
                        .updateAvatarImage(activity, activity.imageName,
                                activity.imagePath);
                if (callback.isSuccess()) {
                    imgId = callback.getImgId();
                    // update urls
                    smallImgUrl = callback.getSmallImgUrl();
                } else {
                    // A failed upload returns 400 before the award service is called, so no award
                    // is created on the server.
                    returnCode = 400;
                    return returnCode;
                }
            }

            callback = UserProfileService
                    .addAwards(activity, title, address, imgIds, imgId);
            if (callback.isSuccess()) {
                returnCode = 200;
            } else {
                returnCode = 300;
            }
        } catch (Exception e) {
            // An exception from either call leaves returnCode at 300, because 200 is only assigned
            // after addAwards returns successfully.
            Logger.error(EditAddAwardActivity.TAG, e.toString());
        }
        return returnCode;
    }

    protected void handleResult(Integer result) {
        super.onPostExecute(result);
        activity.dismissDialog();

        // Every code other than 200, including 400 from the upload, shows the same failed_to_save
        // toast and leaves the activity open.
        if (result == 200) {
            if (callback != null) {
                List<Award> newAwardList = null;
                // Cached card info is stored per account; for example, account id 42 gives the key
                // local_bizCardInfo_42.
                String key = "local_bizCardInfo_"
                        + UserSession.getAccountId(activity);
                BizCardInfo info = (BizCardInfo) CacheUtils
                        .readObject(activity, key);
                if (info != null) {
                    newAwardList = info.getAwardList();
                }
                // A fresh list covers a card with no awards yet; when info itself is null the
                // award is still built but nothing is written back to the cache.
                if (newAwardList == null) {
                    newAwardList = new ArrayList<Award>();
                }

                Award award = new Award();
                award.setAwardId(callback.getAwardId());
                award.setAwardAddr(address);
                award.setAwardImgUrl(smallImgUrl);
                award.setAwardTitle(title);
                // The year recorded is the text currently shown in dateText, not a value passed to
                // the task.
                award.setAwardYYYY(activity.dateText.getText()
                        .toString());
                newAwardList.add(award);

                if (info != null) {
                    info.setAwardList(newAwardList);
                    CacheUtils.writeObject(activity, info, key);
                }

                // RESULT_OK is set only after any cached card info has been updated.
                activity.setResult(Activity.RESULT_OK);
                ToastUtil.showToast(activity, R.string.save_success);
                activity.finish();
            }
        } else {
            ToastUtil.showToast(activity, R.string.failed_to_save);
        }
    }
}
