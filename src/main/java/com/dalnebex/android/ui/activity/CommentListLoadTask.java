/*
 * Loads one page of an event's comments off the UI thread and merges it into the list state held
 * by ActivityCommentListActivity. onPreExecute shows the activity's dialog, the background step
 * picks the ascending or descending API call, and applyResult hides the dialog, ends the
 * pull-to-refresh, adds the page to activity.commenters and updates hasMore. Any exception becomes
 * a null result, which shows the network-failure toast.
 */
package com.dalnebex.android.ui.activity;

import android.os.AsyncTask;

import com.dalnebex.android.R;
import com.dalnebex.android.bean.CommentList;
import com.dalnebex.android.bean.Commenters;
import com.dalnebex.android.service.ActivityApi;
import com.dalnebex.android.service.RequestManager;
import com.dalnebex.android.view.ToastUtil;
import com.common.lib.log.Logger;
import com.common.lib.util.StringUtils;

import java.util.List;

class CommentListLoadTask extends AsyncTask<Void, Void, CommentList> {

    final ActivityCommentListActivity activity;
    private String activityId;
    private int pageIndex;
    private int pageSize;

	public CommentListLoadTask(ActivityCommentListActivity activity, String activityId, int pageIndex, int pageSize) {
        super();
        this.activity = activity;
		this.activityId = activityId;
		this.pageIndex = pageIndex;
		this.pageSize = pageSize;
	}

	@Override
	protected CommentList doInBackground(Void... params) {
		return fetchInBackground(params);
	}

	@Override
	protected void onPostExecute(CommentList result) {
        applyResult(result);
	}

	@Override
	protected void onPreExecute() {
        activity.showDialog();
	}

    protected CommentList fetchInBackground(Void... params) {
		try {
            // The activity's pageCount picks the order: zero asks for comments in ascending order,
            // and any other value asks for descending order.
            if (activity.pageCount == 0) {
				return ActivityApi.getActivityCommentsAsc(activity, 
						activityId,
						pageIndex,
						pageSize);
			} else {
				return ActivityApi.getActivityCommentsDesc(activity, 
						activityId, 
						pageIndex, 
						pageSize);
			}
		} catch (Exception e) {
            Logger.error("ActivityCommentListActivity", e.getMessage(), e);
		}

		return null;
	}

    protected void applyResult(CommentList result) {
        activity.dismissDialog();
        activity.listView.onRefreshComplete();
		if (result != null) {
			if (result.isSuccess()) {
				List<Commenters> commenters =  result.getCommenterList();

                // The page becomes the whole list only when commenters is null at this point;
                // otherwise it is appended to the rows already held.
                if (activity.commenters == null) {
                    activity.commenters = commenters;
				} else {
					if (commenters != null) {
                        activity.commenters.addAll(commenters);
					}
				}

                activity.adapter.setCommenters(activity.commenters);
                activity.adapter.notifyDataSetChanged();

				// hasMore uses a fixed 10 rather than pageSize. A page of 9 comments, or a null
				// page, stops further pull-up loads, while a page of exactly 10 allows one more
				// request.
				if (commenters == null || commenters.size() < 10) {
                    activity.hasMore = false;
				} else {
                    activity.hasMore = true;
				}
			} else if (result.isFailure()) {
                // isFailure logs the user out. Other results show the server message only if
                // StringUtils.isNotEmpty accepts it and it lacks the token-verify text.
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
