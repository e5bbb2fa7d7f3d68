/*
 * Posts one comment in the background and then updates the comment screen. onPreExecute sets the
 * dialog message and shows the dialog, and sendInBackground builds a bracketed id list from
 * replyToId and searchKey and calls ActivityApi.commentActivity. On success, handleSendResult
 * hides the dialog, clears the input, unchecks anonymous, hides the keyboard and reloads the list
 * from the start. A background exception becomes a null result and shows the network-failure
 * toast.
 */
package com.dalnebex.android.ui.activity;

import android.content.Context;
import android.os.AsyncTask;
import android.view.inputmethod.InputMethodManager;

import com.dalnebex.android.R;
import com.dalnebex.android.bean.ServiceCallback;
import com.dalnebex.android.service.ActivityApi;
import com.dalnebex.android.service.RequestManager;
import com.dalnebex.android.view.ToastUtil;
import com.common.lib.log.Logger;
import com.common.lib.util.StringUtils;

class SendCommentTask extends AsyncTask<Void, Void, ServiceCallback> {

    final ActivityCommentListActivity activity;
    private String content;
    private int shareFlag;

	public SendCommentTask(ActivityCommentListActivity activity, String content, int shareFlag) {
        super();
        this.activity = activity;
		this.content = content;
		this.shareFlag = shareFlag;
	}

	@Override
	protected ServiceCallback doInBackground(Void... params) {
		return sendInBackground(params);
	}

	@Override
	protected void onPostExecute(ServiceCallback result) {
        handleSendResult(result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
        activity.setMessage(R.string.sending_comment);
        activity.showDialog();
	}

    protected ServiceCallback sendInBackground(Void... params) {
		try {
            String atUserIds = "";
            // Examples: replyToId r with searchKey a,b gives ["r",a,b]; replyToId r alone gives
            // ["r"]; with no reply id, searchKey a,b gives [a,b] and an empty searchKey gives [].
            // Only replyToId is quoted here, so the ids in searchKey are inserted exactly as
            // stored.
            if (StringUtils.isNotEmpty(activity.replyToId)) {
                if (StringUtils.isNotEmpty(activity.searchKey)) {
                    atUserIds = "[\"" + activity.replyToId + "\"," + activity.searchKey + "]";
                } else {
                    atUserIds = "[\"" + activity.replyToId + "\"]";
                }
            } else {
                atUserIds = "[" + activity.searchKey + "]";
            }

			return ActivityApi.commentActivity(activity, 
                    activity.activityId,
					this.content, 
					atUserIds,
					shareFlag);
		} catch (Exception e) {
            Logger.error("ActivityCommentListActivity", "", e);
		}

		return null;
	}

    protected void handleSendResult(ServiceCallback result) {
		super.onPostExecute(result);

        activity.dismissDialog();
		if (result != null) {
			if (result.isSuccess()) {
                ToastUtil.showToast(activity, R.string.comment_add_success);

                activity.commentInput.setText("");
                activity.anonymousCheck.setChecked(false);
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(activity.commentInput.getWindowToken(), 0);
                activity.loadComments(true);
			} else if (result.isFailure()) {
                RequestManager.logout(activity);
			} else {
                String msg = result.getMessage();
				if (StringUtils.isNotEmpty(msg) 
                    && !msg.contains(activity.getString(R.string.user_token_verify_fail))) {
					ToastUtil.showToast(activity, result.getMessage(), "201");
				}
			}
		} else {
            ToastUtil.showToast(activity, R.string.network_load_fail);
		}
	}

}
