/*
 * Uploads the pictures of UploadPictureActivity that are not yet uploaded, then sends the server
 * the ordered list of picture ids. pictureNames, picturePaths and pictureFlags are read together
 * by index up to pictureCount, while pictures holds the items whose ids form the sequence.
 * uploadPictures returns 200, 300 or 400. handleResult turns 200 into RESULT_OK and finish, and
 * any other code into a failure toast.
 */
package com.dalnebex.android.ui.editcard;

import android.app.Activity;
import android.os.AsyncTask;

import com.common.lib.log.Logger;
import com.dalnebex.android.R;
import com.dalnebex.android.bean.StringServiceCallback;
import com.dalnebex.android.service.UserProfileService;
import com.dalnebex.android.view.ToastUtil;

import java.util.ArrayList;

class UploadPictureTask extends AsyncTask<Void, Void, Integer> {

    final UploadPictureActivity activity;

    UploadPictureTask(UploadPictureActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Integer doInBackground(Void... params) {
        return uploadPictures(params);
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

    protected Integer uploadPictures(Void... params) {
        // 200 successfully
        // 300 exception occurs or the photo sequence update fails
        // 400 picture upload fails
        int returnCode = 300;
        try {
            StringServiceCallback ssc = null;
            String jsonString = "";
            if (activity.pictureCount != 0) {

                // pendingPaths is replaced on each run and collects only the names uploaded in
                // this run.
                activity.pendingPaths = new ArrayList<String>();
                int uploadedCount = 0;
                for (int i = 0; i < activity.pictureCount; i++) {
                    // A flag of 0 marks a picture not yet uploaded; it becomes 1 after a
                    // successful upload, so a later run skips pictures already sent.
                    if (activity.pictureFlags.get(i) == 0) {

                        ssc = UserProfileService.updateAvatarImage(
                                activity, activity.pictureNames.get(i),
                                activity.picturePaths.get(i));
                        if (ssc.isSuccess()) {
                            activity.pendingPaths
                                    .add(activity.pictureNames.get(i));

                            activity.pictureFlags.set(i, 1);
                            // Each picture whose thumbnail path equals the uploaded name receives
                            // the returned image id, so matching is by name and duplicates all get
                            // the same id.
                            for (int m = 0; m < activity.pictures.size(); m++) {
                                if (activity.pictureNames.get(i).equals(
                                        activity.pictures.get(m)
                                                .getThumbnailPath())) {
                                    activity.pictures.get(m).setId(
                                            ssc.getImgId());
                                }
                            }
                        } else {
                            // The first failed upload ends the run; pictures uploaded before it
                            // keep flag 1 and their new ids.
                            returnCode = 400;
                            return returnCode;
                        }
                    }
                    if (activity.pictureFlags.get(i) != 0) {
                        uploadedCount++;
                    }
                }

                // Pictures uploaded in this run or an earlier one are both counted, so the sizes
                // differ only when a named picture has not been uploaded, which returns 400.
                if (activity.pictureNames.size() != uploadedCount) {
                    returnCode = 400;
                    return returnCode;
                }

                // If pictures is null, jsonString stays empty and that empty string is sent as the
                // sequence.
                if (activity.pictures != null) {
                    String jsonItem = "";
                    for (int i = 0; i < activity.pictures.size(); i++) {
                        // For ids a and b this builds "a","b", and dropping the trailing comma
                        // gives ["a","b"].
                        jsonItem += "\""
                                + activity.pictures.get(i).getId()
                                + "\",";
                    }
                    // With an empty pictures list, jsonItem is empty and substring gets -1 and
                    // throws, so the catch below leaves the result at 300.
                    jsonString = "["
                            + jsonItem.substring(0, jsonItem.length() - 1) // remove
                                                                           // the
                                                                           // last
                                                                           // comma
                            + "]";
                }
            }

            // When pictureCount is 0, no upload runs and jsonString is still the empty string
            // here.
            ssc = UserProfileService.updatePhotoSequence(
                    activity, jsonString);
            if (ssc.isSuccess()) {
                returnCode = 200;
            } else {
                returnCode = 300;
            }
        } catch (Exception e) {
            // After an exception returnCode is 300, since 200 is set only by the final service
            // call.
            Logger.error(UploadPictureActivity.TAG, e.toString());
        }
        return returnCode;
    }

    protected void handleResult(Integer result) {
        super.onPostExecute(result);
        activity.dismissDialog();

        // Codes 300 and 400 both give the same failed_to_save toast, and the activity stays open
        // for another attempt.
        if (result == 200) {
            activity.setResult(Activity.RESULT_OK);
            ToastUtil.showToast(activity, R.string.save_success);
            activity.finish();
        } else {
            ToastUtil.showToast(activity, R.string.failed_to_save);
        }
    }
}
