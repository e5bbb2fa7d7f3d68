/*
 * Merges a page of comments from the server into the topic detail screen. The topic's lastId works
 * as a paging cursor: -1 marks the first page, which replaces the list, while any other value
 * appends to it. Based on the page size, the code then chooses between the empty view, the list
 * footer and the pull-to-refresh mode, and it stores the server's next lastId before notifying the
 * adapter.
 */
package com.dalnebex.android.ui.topic;

import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.dalnebex.android.bean.commenter.Comments;
import com.dalnebex.android.service.ResultCallback;

class CommentsCallback implements ResultCallback<Comments> {
    final Activity_TopicDetail activity;

    CommentsCallback(Activity_TopicDetail activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure() {
    	// The refresh spinner is stopped on failure as well, so it never keeps spinning.
    	activity.getScrollView().onRefreshComplete();
    }

    @Override
    public void onSuccess(Comments resontBean) {
    	activity.getScrollView().onRefreshComplete();
        if (this.activity.commenters == null) {
            this.activity.commenters = resontBean.getComments();
            this.activity.commenterAdapter
                .setCommenters(this.activity.commenters);
            activity.getListView().setAdapter(activity.commenterAdapter);
        } else {
            // lastId still holds the cursor sent for this request, because it is only replaced at
            // the end of onSuccess.
            if (activity.topicDetail.getLastId().intValue() == -1) {
                activity.commenters = resontBean
                    .getComments();
                activity.commenterAdapter
                    .setCommenters(activity.commenters);
            } else {
                activity.commenters.addAll(resontBean
                    .getComments());
            }
        }
        if (resontBean.getComments().size() != 0) {
            activity.getEmptyView().setVisibility(View.GONE);
            // A page of fewer than 5 comments counts as the last one, so pulling is disabled and
            // the footer is shown; for example, a page of 3 ends loading and a page of 5 does not.
            if (resontBean.getComments().size() < 5) {
                activity.getScrollView()
                    .setMode(PullToRefreshBase.Mode.DISABLED);
                activity.getListFooterText().setVisibility(View.VISIBLE);
            }
        } else {
            // An empty first page shows the empty view, while an empty later page stops pulling
            // and keeps the earlier comments.
            if (activity.topicDetail.getLastId().intValue() == -1) {
                activity.getListFooterText().setVisibility(View.GONE);
                activity.getEmptyView().setVisibility(View.VISIBLE);
            } else {
                activity.getScrollView()
                    .setMode(PullToRefreshBase.Mode.DISABLED);
                activity.getListFooterText().setVisibility(View.VISIBLE);
                activity.getEmptyView().setVisibility(View.GONE);
            }
        }
        activity.topicDetail
            .setLastId(resontBean.getLastId());
        activity.commenterAdapter.notifyDataSetChanged();
    }
}
