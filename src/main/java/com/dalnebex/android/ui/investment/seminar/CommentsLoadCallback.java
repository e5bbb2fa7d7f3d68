/*
 * Merges a page of comments into the seminar detail screen and always ends the pull-to-refresh
 * first. The activity's last-visit id acts as the paging cursor: -1 means a first load, so the
 * results replace the list, while any other value appends them. The returned cursor is stored at
 * the end for the next request.
 */
package com.dalnebex.android.ui.investment.seminar;

import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.dalnebex.android.bean.commenter.Comments;
import com.dalnebex.android.service.ResultCallback;

class CommentsLoadCallback implements ResultCallback<Comments> {
	final Activity_SeminarDetail detail;

	CommentsLoadCallback(Activity_SeminarDetail detail) {
		this.detail = detail;
	}

	@Override
	public void onFailure() {
		detail.getScrollView().onRefreshComplete();
	}

	@Override
	public void onSuccess(Comments response) {
		detail.getScrollView().onRefreshComplete();

		if (detail.commenters == null) {
			detail.commenters = response.getComments();
			detail.commenterAdapter.setCommenters(detail.commenters);
			detail.getListView().setAdapter(detail.commenterAdapter);
		} else {
			if (detail.onlineActivity.getLastVisitId() == -1) {
				detail.commenters = response.getComments();
				detail.commenterAdapter.setCommenters(detail.commenters);
			} else {
				detail.commenters.addAll(response.getComments());
			}
		}
		if (response.getComments().size() != 0) {
			detail.getBottomContainer().setVisibility(View.GONE);

			// A non-empty page of fewer than 5 comments is treated as the last one, so pulling is
			// disabled and the footer is shown. A page of 3 ends paging, while a page of 5 does
			// not.
			if (response.getComments().size() < 5) {
				detail.getScrollView().setMode(Mode.DISABLED);
				detail.getListFooterText().setVisibility(View.VISIBLE);
			}
		} else {
			// An empty page shows the empty container only if the adapter holds nothing. An empty
			// first load keeps the footer hidden, while an empty later page marks the end.
			if (detail.commenterAdapter.getCount() > 0) {
				detail.getBottomContainer().setVisibility(View.GONE);
			} else {
				detail.getBottomContainer().setVisibility(View.VISIBLE);
			}
			if (detail.onlineActivity.getLastVisitId() == -1) {
				detail.getListFooterText().setVisibility(View.GONE);
			} else {
				detail.getScrollView().setMode(Mode.DISABLED);
				detail.getListFooterText().setVisibility(View.VISIBLE);
			}
		}

		detail.onlineActivity.setLastVisitId(response.getLastVisitId());
		detail.commenterAdapter.notifyDataSetChanged();
	}
}
