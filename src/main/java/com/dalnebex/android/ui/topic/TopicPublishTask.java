/*
 * Publishes a new topic in the background. Pictures appear in the content as thumbnail paths.
 * publish records where each one sits, replaces it with the placeholder "[图片]", uploads the local
 * files in text order and collects the returned ids, then sends the type code, title, content and
 * ids through TopicService.publishTopic. handleResult runs on the main thread: it closes the
 * dialog and, on success, clears the matching draft, stores the draft count and finishes the
 * activity.
 */
package com.dalnebex.android.ui.topic;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.AsyncTask;

import com.common.lib.log.Logger;
import com.common.lib.util.PreferenceUtils;
import com.common.lib.util.StringUtils;
import com.dalnebex.android.bean.ServiceCallback;
import com.dalnebex.android.bean.StringServiceCallback;
import com.dalnebex.android.service.RequestManager;
import com.dalnebex.android.service.TopicService;
import com.dalnebex.android.service.UserProfileService;
import com.dalnebex.android.ui.editcard.PictureItem;
import com.dalnebex.android.view.ToastUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;

class TopicPublishTask extends AsyncTask<Void, Void, ServiceCallback> {
    final Activity_TopicRelease activity;

    private String content;
    private String typeCode;
    private String title;
    private ArrayList<PictureItem> images;
    /**
     * Maps each picture's position in the content to its local path; it is rebuilt at the start of
     * each publish call.
     */
    private HashMap<Integer, String> imageIndexMap;
    private JSONArray imgIds;

    public TopicPublishTask(Activity_TopicRelease activity, String content,
            String typeCode, String title,
            ArrayList<PictureItem> images) {
        this.activity = activity;
        this.content = content;
        this.typeCode = typeCode;
        this.title = title;
        this.images = images;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.setMessage(2131034302);
        activity.showDialog();
    }

    @SuppressLint("UseSparseArrays")
	protected ServiceCallback publish(Void... params) {
        ServiceCallback result = null;
        try {
            imageIndexMap = new HashMap<Integer, String>();
            imgIds = new JSONArray();
            if (images != null) {
                for (int i = 0; i < images.size(); i++) {
                    PictureItem item = images.get(i);
                    // indexOf gives the picture's position in the content as it stands at this
                    // point in the loop.
                    imageIndexMap.put(content.indexOf(item.getThumbnailPath())
                        , item.getLocalPath());
                    // Replacing right after the position is recorded leaves "[图片]" in the text
                    // that is sent to the server.
                    content = content.replace(item.getThumbnailPath(), "[图片]");
                }
                // upload the pictures in the order they appear in the content
                List<Map.Entry<Integer, String>> entryList =
                    new ArrayList<Map.Entry<Integer, String>>(imageIndexMap.entrySet());
                // Sorting by position makes the upload order, and with it the order of imgIds,
                // follow the text rather than the images list.
                Collections.sort(entryList, new EntryKeyComparator(this));
                for (int idx = 0; idx < entryList.size(); idx++) {
                    // Each upload gets a new id made from a random UUID followed by the current
                    // time in milliseconds.
                    String imgId = UUID.randomUUID().toString() +
                    		System.currentTimeMillis();
                    StringServiceCallback uploadCallback =
                        UserProfileService.updateAvatarImage(activity, imgId,
                                entryList.get(idx).getValue());
                    // One failed upload aborts the whole publish with null, so publishTopic is not
                    // called and handleResult shows the failure toast.
                    if (!uploadCallback.isSuccess()) {
                        return null;
                    }
                    imgIds.put(uploadCallback.getImgId());
                }
            }
            // When images is null, this is reached with an empty imgIds.
            result = TopicService.publishTopic(activity, typeCode
                    , title, content, imgIds);
        } catch (Exception e) {
            // An exception is logged and leaves result null, which is handled like a failed
            // upload.
            Logger.error("TopicPublishActivity", e.toString());
        }
        return result;
    }

    protected void handleResult(ServiceCallback result) {
        super.onPostExecute(result);
        activity.dismissDialog();
        if (result != null) {
            if (result.isSuccess()) {
                // A fromSource of "1" skips setting RESULT_OK; any other value sets it.
                if(!"1".equals(activity.fromSource)){
                    activity.setResult(Activity.RESULT_OK);
                }

                // A non-empty id field names a draft, which is deleted and flagged through
                // ".draftisupdate".
                if(StringUtils.isNotEmpty(activity.idEdit.getText().toString())){
                    activity.deleteDraft(activity.idEdit.getText().toString());
                    PreferenceUtils.put(activity, ".draftisupdate", "1");
                }

                // The count is stored after the possible deletion, so it reflects the removal.
                PreferenceUtils.put(activity, ".MYDRAFTCOUNT",
                            activity.getDraftCount());
                ToastUtil.showToast(activity,
                        2131034202);
                activity.finish();
            } else if (result.isFailure()) {
                // A failure state logs the user out; any other non-success result shows no
                // message.
                RequestManager.logout(activity);
            }
        } else {
            ToastUtil.showToast(activity, 2131034203);
        }
    }

    @Override
    protected ServiceCallback doInBackground(Void... params) {
        return publish(params);
    }

    @Override
    protected void onPostExecute(ServiceCallback result) {
        handleResult(result);
    }
}
