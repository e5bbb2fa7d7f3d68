/*
 * Applies a home-page response to FinechooseFragment. The article rows replace the list and the
 * paging tokens are stored. The ad images from the same response fill the banner pager and its
 * indicator.
 */
package com.dalnebex.android.ui.finechoose;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.dalnebex.android.adapter.OnAdClickListener;
import com.dalnebex.android.bean.home.BeanImgArticles;
import com.dalnebex.android.service.ResultCallback;

class ArticlesLoadCallback implements ResultCallback<BeanImgArticles>
{
  final FinechooseFragment owner;
  private final String category;

  ArticlesLoadCallback(FinechooseFragment fm, String cat)
  {
    owner = fm;
    category = cat;
  }

  @Override
  public void onFailure()
  {
    owner.getListView().onRefreshComplete();
    if (category.equals("-1"))
    {
      owner.showContent();
      owner.getListView().setMode(Mode.DISABLED);
    }
  }

  @Override
  public void onSuccess(BeanImgArticles object)
  {
    this.owner.getListView().onRefreshComplete();
    // An empty result keeps any rows already shown. It shows the error layout only when no list is
    // loaded.
    if ((object.getDataList() == null) || (object.getDataList().size() <= 0)) {
        if ((this.owner.topics == null) || (this.owner.topics.size() == 0))
        {
            this.owner.showErrorLayout();
            this.owner.getListView().setMode(Mode.DISABLED);
            this.owner.getListView().setOnItemClickListener(null);
        }
    } else {
            this.owner.topics = object.getDataList();
            this.owner.adapter.setTopics(this.owner.topics);
            this.owner.getListView().setOnItemClickListener(this.owner.itemClickListener);
            this.owner.hideStateContainer();
            // maximalId and tagTime feed the next refresh, and minimalId the next load-more.
            this.owner.maximalId = object.getMaximalId();
            this.owner.tagTime = object.getTagTime();
            this.owner.minimalId = object.getMinimalId();
            this.owner.getListView().setMode(Mode.BOTH);
            ((ListView)this.owner.getListView().getRefreshableView()).removeFooterView(this.owner.getEmptyView());

          if (object.getDataList().size() < 10)
          {
              ((ListView)this.owner.getListView().getRefreshableView()).addFooterView(this.owner.getEmptyView());
              this.owner.getListView().setMode(Mode.PULL_FROM_START);
          }
      }
    // Replaced on every response, including an empty one; the slide thread and banner click
    // listener read this list.
    owner.adImgs = object.getAdImgs();
    owner.adapter.notifyDataSetChanged();
    // The banner is filled only when there are ads and loaded topics; otherwise its click listener
    // is removed. The indicator gets the ad count and the current banner index.
    if ((owner.adImgs == null) || (owner.topics == null) || (owner.topics.size() == 0)) {
        owner.bannerAdapter.setOnAdClickListener((OnAdClickListener) null);
    } else {
        owner.bannerAdapter.setAds(owner.adImgs);
        owner.bannerAdapter.notifyDataSetChanged();
        owner.indexer.setIndicatorCount(owner.adImgs.size(), owner.currentBanner);
    }
    owner.adapter.notifyDataSetChanged();
  }
}
