/*
 * Uploads the activity's images and then publishes the activity, with a progress dialog shown
 * meanwhile. Each image whose idList flag is 0 is uploaded, its flag is set to 1, and the returned
 * image id is copied onto matching commentList items. The ids are then joined into the dianpings
 * string for ActivityApi.publishActivity. The background step returns 200 on success, 400 when an
 * upload fails and 300 otherwise. onSubmitResult finishes with RESULT_OK on 200, or else shows a
 * failure toast.
 */
package com.dalnebex.android.ui.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.common.lib.log.Logger;
import com.dalnebex.android.R;
import com.dalnebex.android.bean.ServiceCallback;
import com.dalnebex.android.bean.StringServiceCallback;
import com.dalnebex.android.service.ActivityApi;
import com.dalnebex.android.service.UserProfileService;
import com.dalnebex.android.ui.editcard.PictureItem;
import com.dalnebex.android.view.ToastUtil;

import java.util.ArrayList;

class ManageConfirmSubmitTask extends AsyncTask<Void, Void, Integer> {
	final ActivityManageConfirmActivity activity;
	
    private ProgressDialog progressDialog;

    /**
     * Only the publish call sets this. After a failed upload or an exception it stays null, and
     * onSubmitResult then shows failedOfService.
     */
    private ServiceCallback result;

    public ManageConfirmSubmitTask(ActivityManageConfirmActivity activity) {
    	this.activity = activity;
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage(activity.getString(R.string.submitting));
    }

    protected Integer submitActivities(Void... params) {
        int STATUS_200 = 200;
        int STATUS_400 = 400;
        int STATUS_300 = 300;
        String dianpings = "";
        try {
            if (activity.imagePathCount != 0) {
                // Rebuilt on every run; it ends up holding each image name, whether that image was
                // uploaded now or before.
                activity.stringList = new ArrayList<String>();
                for (int i = 0; i < activity.imagePathCount; i++) {
                    // idList must hold at least imagePathCount entries, which
                    // ManageConfirmClickListener ensures when the list is empty.
                    if (activity.idList.get(i) == 0) {
                        StringServiceCallback uploadResult = UserProfileService.updateAvatarImage(activity, activity.imageNames.get(i), activity.imagePaths.get(i));
                        if (uploadResult.isSuccess()) {
                            activity.stringList.add(activity.imageNames.get(i));
                            activity.idList.set(i, 1);
                            // 设置图片点评的图片ID
                            for (int j = 0; j < activity.commentList.size(); j++) {
                                PictureItem item = activity.commentList.get(j);
                                // Comment items are matched by thumbnail path equal to the image
                                // name. An item that matches no uploaded image keeps its old id.
                                if (activity.imageNames.get(i).equals(item.getThumbnailPath())) {
                                    item.setId(uploadResult.getImgId());
                                }
                            }
                        } else {
                            // Flags already set to 1 stay set, so the next submit resumes from
                            // this image.
                            return STATUS_400;
                        }
                    } else {
                        activity.stringList.add(activity.imageNames.get(i));
                    }
                }
                // Each pass adds one name, so the sizes differ only when imagePathCount differs
                // from imageNames.size().
                if (activity.imageNames.size() != activity.stringList.size()) {
                    return STATUS_400;
                }

                // An empty commentList leaves dianpings empty, so substring(0, -1) throws, the
                // catch below logs it, and the task returns 300.
                if (activity.commentList != null) {
                    for (int i = 0; i < activity.commentList.size(); i++) {
                        dianpings += "\"" + activity.commentList.get(i).getId() + "\",";
                    }
                    // Builds a bracketed list of the quoted image ids set by the uploads above, with
                    // the trailing comma cut off. For example, ids a and b give ["a","b"].
                    dianpings = "[" + dianpings.substring(0, dianpings.length() - 1) + "]";
                }
            }
            // With no images, dianpings is still the empty string when it is sent.
            result = ActivityApi.publishActivity(activity, activity.activityDetail, activity.productDianping, dianpings);
            if (result.isSuccess()) {
                return STATUS_200;
            }
        } catch (Exception e) {
            Logger.error("ActivityManageConfirmActivity", e.toString());
        }
        return STATUS_300;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        progressDialog.show();
    }

    protected void onSubmitResult(Integer result) {
        super.onPostExecute(result);
        int STATUS_200 = 200;

        progressDialog.dismiss();
        if (result == STATUS_200) {
        	activity.setResult(Activity.RESULT_OK);
            ToastUtil.showToast(activity, R.string.sentSuccess);
            activity.finish();
        } else {
            // A non-null result here means the publish call answered without success, so its
            // message is shown.
            if (this.result != null) {
                ToastUtil.showToast(activity, this.result.getMessage(), "201");
            } else {
                ToastUtil.showToast(activity, R.string.failedOfService);
            }
        }
    }

	@Override
	protected Integer doInBackground(Void... params) {
		return submitActivities(params);
	}

	@Override
	protected void onPostExecute(Integer result) {
		onSubmitResult(result);
	}
}
