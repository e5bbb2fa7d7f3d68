/*
 * Applies one page of the favorite articles feed to TopicListFragment, paging by page number. Page
 * 1 replaces the topics and later pages are appended. A short page adds the end-of-list footer and
 * limits pulling to refresh.
 */
package com.dalnebex.android.ui.finechoose;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.dalnebex.android.R;
import com.dalnebex.android.bean.home.BeanArticles;
import com.dalnebex.android.service.ResultCallback;
import com.dalnebex.android.view.ToastUtil;

class ArticlesCallback implements ResultCallback<BeanArticles> {
	final TopicListFragment fragment;
	private final int page;
	private final String emptyMessage;

	ArticlesCallback(TopicListFragment fragment, int page, String emptyMessage) {
		this.fragment = fragment;
		this.page = page;
		this.emptyMessage = emptyMessage;
	}

	@Override
	public void onFailure() {
		this.fragment.getListView().onRefreshComplete();
		// A first-page failure reveals the content with pulling disabled; a failed later page only
		// shows a network failure toast.
		if (this.page == 1) {
			this.fragment.showContent();
			this.fragment.getListView().setMode(Mode.DISABLED);
		} else {
			ToastUtil.showToast(this.fragment.getActivity(), R.string.hint_network_failure);
		}
	}

	@Override
	public void onSuccess(BeanArticles articles) {
		this.fragment.getListView().onRefreshComplete();
		if (this.page == 1) {
			this.fragment.topics = articles.getArticles();
			// An empty first page shows the empty message passed in by the fragment, and disables
			// both pulling and item clicks.
			if ((this.fragment.topics == null) || (this.fragment.topics.size() == 0)) {
				this.fragment.showErrorMessage(this.emptyMessage);
				this.fragment.getListView().setMode(Mode.DISABLED);
				this.fragment.getListView().setOnItemClickListener(null);
			} else {
				this.fragment.hideStateContainer();
				this.fragment.adapter.setTopics(this.fragment.topics);
				this.fragment.getListView().setMode(Mode.BOTH);
				this.fragment.getListView().setOnItemClickListener(this.fragment.itemClickListener);

				((ListView) this.fragment.getListView().getRefreshableView()).removeFooterView(this.fragment.getEmptyView());
				// Fewer than 10 articles, the requested page size, marks the last page. For
				// example, 4 articles adds the footer and leaves only PULL_FROM_START. The footer
				// is removed first, so a refresh never stacks a second one.
				if (articles.getArticles().size() < 10) {
					((ListView) this.fragment.getListView().getRefreshableView()).addFooterView(this.fragment.getEmptyView());
					this.fragment.getListView().setMode(Mode.PULL_FROM_START);
				}
			}
		}else {
			this.fragment.hideStateContainer();
			this.fragment.getListView().setMode(Mode.BOTH);
			// A non-empty later page is appended to fragment.topics before notifyDataSetChanged.
			// An empty later page also ends paging by adding the footer.
			if((articles.getArticles()!=null)&&(articles.getArticles().size()>0)){
				this.fragment.topics.addAll(articles.getArticles());
				if (articles.getArticles().size() < 10) {
					((ListView) this.fragment.getListView()
							.getRefreshableView()).addFooterView(this.fragment.getEmptyView());
					this.fragment.getListView().setMode(Mode.PULL_FROM_START);
					
				} 
			}else{
				((ListView) this.fragment.getListView()
						.getRefreshableView()).addFooterView(this.fragment.getEmptyView());
				this.fragment.getListView().setMode(Mode.PULL_FROM_START);
			}
		}
		this.fragment.adapter.notifyDataSetChanged();
	}
}
