/*
 * Applies one page of forum articles to TopicListFragment. When isForward is true the page
 * replaces the list as a refresh; when false it is appended as a load-more. It updates the
 * fragment's topics, its paging cursors maximalId, tagTime and minimalId, the pull mode, and an
 * end-of-list footer that appears when a page is short.
 */
package com.dalnebex.android.ui.finechoose;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.dalnebex.android.R;
import com.dalnebex.android.bean.home.BeanArticleList;
import com.dalnebex.android.service.ResultCallback;
import com.dalnebex.android.view.ToastUtil;

class ArticleListCallback implements ResultCallback<BeanArticleList> {
	final TopicListFragment fragment;
	private final boolean isForward;

	ArticleListCallback(TopicListFragment fragment, boolean isForward) {
		this.fragment = fragment;
		this.isForward = isForward;
	}

	@Override
	public void onFailure() {
		this.fragment.getListView().onRefreshComplete();
		// page4 is 1 on a refresh, so a first-page failure just reveals the content with pulling
		// disabled. A failed load-more shows a toast instead.
		if (this.fragment.page4 == 1) {
			this.fragment.showContent();
			this.fragment.getListView().setMode(Mode.DISABLED);
		} else {
			ToastUtil.showToast(this.fragment.getActivity(), R.string.hint_network_failure);
		}
	}

	@Override
	public void onSuccess(BeanArticleList articleList) {
		this.fragment.getListView().onRefreshComplete();

		if (this.isForward) {
			if ((articleList.getDataList() != null) && (articleList.getDataList().size() > 0)) {

				this.fragment.hideStateContainer();

				this.fragment.topics = articleList.getDataList();
				this.fragment.adapter.setTopics(this.fragment.topics);

				this.fragment.getListView().setMode(Mode.BOTH);
				this.fragment.getListView().setOnItemClickListener(this.fragment.itemClickListener);
				this.fragment.maximalId = articleList.getMaximalId();
				this.fragment.tagTime = articleList.getTagTime();
				this.fragment.getListView().setMode(Mode.BOTH);

				((ListView) this.fragment.getListView().getRefreshableView()).removeFooterView(this.fragment.getEmptyView());
				// The footer is removed first so that it is never added twice. A page with fewer
				// than 10 items, the request size, is the last page, so the footer comes back and
				// only pull-from-start stays on. For example, 7 items gives the footer and
				// PULL_FROM_START.
				if (articleList.getDataList().size() < 10) {
					((ListView) this.fragment.getListView().getRefreshableView()).addFooterView(this.fragment.getEmptyView());
					this.fragment.getListView().setMode(Mode.PULL_FROM_START);
				}
			} else {
				// An empty refresh shows the error layout only when nothing is listed yet; any
				// topics already shown are kept.
				if ((this.fragment.topics == null) || (this.fragment.topics.size() == 0)) {
					this.fragment.showErrorLayout();
					this.fragment.getListView().setMode(Mode.DISABLED);
					this.fragment.getListView().setOnItemClickListener(null);
				}
			}
		} else {
			this.fragment.hideStateContainer();
			if ((articleList.getDataList() != null) && (articleList.getDataList().size() > 0)) {
				this.fragment.topics.addAll(articleList.getDataList());
				this.fragment.getListView().setMode(Mode.BOTH);
				if (articleList.getDataList().size() < 10) {
					((ListView) this.fragment.getListView().getRefreshableView()).addFooterView(this.fragment.getEmptyView());
					this.fragment.getListView().setMode(Mode.PULL_FROM_START);
				}
			} else {
				((ListView) this.fragment.getListView().getRefreshableView()).addFooterView(this.fragment.getEmptyView());
				this.fragment.getListView().setMode(Mode.PULL_FROM_START);
			}
		}
		// minimalId advances only on a non-empty page, so the next load-more sends the cursor of
		// the last page that had items.
		if ((articleList.getDataList() != null) && (articleList.getDataList().size() > 0)) {
			this.fragment.minimalId = articleList.getMinimalId();
		}

		this.fragment.adapter.notifyDataSetChanged();
	}
}
