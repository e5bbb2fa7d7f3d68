package com.dalnebex.android.ui.namecard;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * 话题列表刷新监听器。
 *
 */
class TopicRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView>
{
    /**
     * 话题列表界面视图
     */
    final TopicListActivity topicListActivity;
    
    
    TopicRefreshListener(TopicListActivity topicListActivity)
    {
        this.topicListActivity = topicListActivity;
    }
    
    
    // 下拉刷新
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView)
    {
        // Pull-down always goes through loadData(true) and leaves page unchanged.
        topicListActivity.loadData(true);
    }
    
    
    // 上拉刷新
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView)
    {
        // hasMore comes from TopicListCallback and reflects the size of the last page. The page is
        // advanced before loading so the request asks for the next page. When no page is left, the
        // empty TopicListTask only calls listView.onRefreshComplete() on the UI thread.
        if (topicListActivity.hasMore == true)
        {
            topicListActivity.page = topicListActivity.page + 1;
            topicListActivity.loadData(false);
        }
        else
        {
            new TopicListTask(topicListActivity).execute();
        }
    }
}
