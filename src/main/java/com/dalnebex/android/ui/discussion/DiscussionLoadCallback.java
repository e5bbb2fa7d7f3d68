/*
 * Applies a discussion response to DiscussionListFragment, writing its list, adapter, paging
 * tokens and pull mode directly. The refresh flag chosen by loadData decides whether a non-empty
 * result replaces the list or is appended to it.
 */
package com.dalnebex.android.ui.discussion;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.dalnebex.android.R;
import com.dalnebex.android.bean.home.BeanArticleList;
import com.dalnebex.android.service.ResultCallback;
import com.dalnebex.android.view.ToastUtil;

class DiscussionLoadCallback implements ResultCallback<BeanArticleList>
{
  final DiscussionListFragment owner;
  /**
   * Holds the request token passed by loadDiscussions.
   */
  private final String category;
  private final boolean refresh;

DiscussionLoadCallback(DiscussionListFragment fragment, String s, boolean flag)
{
  this.owner = fragment;
  this.category = s;
  this.refresh = flag;
}

@Override
public void onFailure()
{
  owner.getListView().onRefreshComplete();
  // Only a failure for the "-1" token shows the plain content view and disables pulling. Any other
  // token keeps the list and toasts a network error.
  if ("-1".equals(category)) {
    owner.showContent();
    owner.getListView().setMode(Mode.DISABLED);
  } else {
    ToastUtil.showToast(owner.getActivity(), R.string.network_error);
  }
}

@Override
public void onSuccess(BeanArticleList result)
{
  owner.getListView().onRefreshComplete();
  // A refresh with no rows keeps any list already shown. It shows the error layout only when
  // nothing is loaded yet.
  if (refresh)
  {
    if ((result.getDataList() != null) && (result.getDataList().size() > 0))
    {
      owner.topics = result.getDataList();
      owner.adapter.setTopics(owner.topics);

      owner.getListView().setOnItemClickListener(owner.itemClickListener);

      owner.getListView().setMode(Mode.BOTH);
      owner.hideStateContainer();
      // tagTime and maximalId from this result are sent with the next refresh.
      owner.tagTime = result.getTagTime();
      owner.maximalId = result.getMaximalId();
      ((ListView)owner.getListView().getRefreshableView()).removeFooterView(owner.getEmptyView());
      if (result.getDataList().size() < 10)
      {
        ((ListView)owner.getListView().getRefreshableView()).addFooterView(owner.getEmptyView());
        owner.getListView().setMode(Mode.PULL_FROM_START);
      }
    }
    else if ((owner.topics == null) || (owner.topics.size() == 0))
    {
      owner.showErrorLayout();
      owner.getListView().setMode(Mode.DISABLED);
      owner.getListView().setOnItemClickListener(null);
    }

  }
  else
  {
      owner.hideStateContainer();
      owner.getListView().setMode(Mode.BOTH);

      if ((result.getDataList() == null) || (result.getDataList().size() <= 0))
      {
          ((ListView)owner.getListView().getRefreshableView()).addFooterView(owner.getEmptyView());
          owner.getListView().setMode(Mode.PULL_FROM_START);
      }
      else
      {
          // Appending relies on an earlier refresh having set owner.topics.
          owner.topics.addAll(result.getDataList());

          if (result.getDataList().size() < 10) {
              ((ListView)owner.getListView().getRefreshableView()).addFooterView(owner.getEmptyView());
              owner.getListView().setMode(Mode.PULL_FROM_START);
          }
      }
  }

  // minimalId advances only on a non-empty result, so an empty load-more leaves the next token
  // unchanged.
  if ((result.getDataList() != null) && (result.getDataList().size() > 0)) {
      owner.minimalId = result.getMinimalId();
  }

  owner.adapter.notifyDataSetChanged();
}
}
