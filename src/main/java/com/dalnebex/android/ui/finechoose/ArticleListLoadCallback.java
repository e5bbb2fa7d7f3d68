/*
 * Handles a load-more response for FinechooseFragment. It appends the returned rows to the
 * fragment's topics and advances minimalId for the next request.
 */
package com.dalnebex.android.ui.finechoose;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.dalnebex.android.bean.home.BeanArticleList;
import com.dalnebex.android.service.ResultCallback;

class ArticleListLoadCallback implements ResultCallback<BeanArticleList>
{
  final FinechooseFragment owner;
  /**
   * Holds the request token passed by loadArticles.
   */
  private final String category;

  ArticleListLoadCallback(FinechooseFragment fragment, String s)
  {
    owner = fragment;
    category = s;
  }

  @Override
  public void onFailure()
  {
    owner.getListView().onRefreshComplete();
    // A failure with any other token only ends the refresh animation.
    if (category.equals("-1"))
    {
      owner.showContent();
      owner.getListView().setMode(Mode.DISABLED);
    }
  }

  @Override
  public void onSuccess(BeanArticleList paramBeanArticleList)
  {
    owner.getListView().onRefreshComplete();
    if ((paramBeanArticleList.getDataList() != null) && (paramBeanArticleList.getDataList().size() > 0))
    {
      // With no list yet, the result becomes the list and is handed to the adapter. Otherwise it
      // is appended to the list the adapter already holds.
      if (owner.topics == null)
      {
        owner.topics = paramBeanArticleList.getDataList();
        owner.adapter.setTopics(owner.topics);
      }
      else
      {
        owner.topics.addAll(paramBeanArticleList.getDataList());
      }
      owner.minimalId = paramBeanArticleList.getMinimalId();
        owner.getListView().setMode(Mode.BOTH);
        // A page under 10 rows, like an empty one below, adds the end footer and allows only
        // pull-from-start, which stops further load-more.
        if (paramBeanArticleList.getDataList().size() < 10)
        {
            ((ListView) owner.getListView().getRefreshableView()).addFooterView(owner.getEmptyView());
            owner.getListView().setMode(Mode.PULL_FROM_START);
        }
     }
    else {
        ((ListView) owner.getListView().getRefreshableView()).addFooterView(owner.getEmptyView());
        owner.getListView().setMode(Mode.PULL_FROM_START);
    }
    owner.adapter.notifyDataSetChanged();
  }
}
