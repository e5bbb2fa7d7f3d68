/*
 * Handles each comment-list response for the product detail screen by filling or extending the
 * activity's commenter list and setting the pull mode, footer text and empty-state container. Both
 * outcomes end the scroll view's refresh first. Success also stores the response's lastVisitId on
 * the product, which decides how the next response is merged.
 */
package com.dalnebex.android.ui.investment.products;

import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.dalnebex.android.bean.commenter.Comments;
import com.dalnebex.android.service.ResultCallback;

class CommentsCallback implements ResultCallback<Comments> {
	final Activity_ProductDetail activity;

	CommentsCallback(Activity_ProductDetail activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure() {
		this.activity.getScrollView().onRefreshComplete();
	}

	@Override
	public void onSuccess(Comments comments) {
		this.activity.getScrollView().onRefreshComplete();
		// The first response creates the list and attaches the adapter; later responses reuse that
		// adapter.
		if (this.activity.commenters == null) {
			this.activity.commenters = comments.getComments();
			this.activity.commenterAdapter.setCommenters(this.activity.commenters);
			this.activity.getListView().setAdapter(this.activity.commenterAdapter);
		} else {
			// A lastVisitId of -1 makes this response replace the list; any other value appends to
			// it.
			if (this.activity.product.getLastVisitId() == -1) {
				this.activity.commenters = (comments.getComments());
				this.activity.commenterAdapter.setCommenters(this.activity.commenters);
			} else {
				this.activity.commenters.addAll(comments.getComments());
			}
		}
		if (comments.getComments().size() != 0) {
			this.activity.getBottomContainer().setVisibility(View.GONE);
			// A short page means paging stops. For example, 3 comments disable pulling and show
			// the footer, while 5 or more leave both unchanged.
			if (comments.getComments().size() < 5) {
				this.activity.getScrollView().setMode(Mode.DISABLED);
				this.activity.getListFooterText().setVisibility(View.VISIBLE);
			}
		} else {
			// An empty response shows the empty-state container only when the adapter holds no
			// rows.
			if (this.activity.commenterAdapter.getCount() > 0) {
				this.activity.getBottomContainer().setVisibility(View.GONE);
			} else {
				this.activity.getBottomContainer().setVisibility(View.VISIBLE);
			}
			if (this.activity.product.getLastVisitId() == -1) {
				this.activity.getListFooterText().setVisibility(View.GONE);
			} else {
				this.activity.getScrollView().setMode(Mode.DISABLED);
				this.activity.getListFooterText().setVisibility(View.VISIBLE);
			}
		}
		// Stored last, so the -1 tests in the next call see the value from this response.
		this.activity.product.setLastVisitId(comments.getLastVisitId());
		this.activity.commenterAdapter.notifyDataSetChanged();
	}
}
