/*
 * Forwards the two pull gestures of the friend list to FriendListActivity.loadData: pulling down
 * passes true and pulling up passes false. No paging or hasMore check happens here, so loadData
 * alone decides what to fetch.
 */
package com.dalnebex.android.ui.namecard;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * 好友列表刷新监听器。
 *
 */
class FriendCircleRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView>
{
    /**
     * 好友列表界面视图
     */
    final FriendListActivity friendListActivity;
    
    
    FriendCircleRefreshListener(FriendListActivity friendListActivity)
    {
        this.friendListActivity = friendListActivity;
    }
    
    
    // 下拉刷新
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView)
    {
        friendListActivity.loadData(true);
    }
    
    
    // 上拉刷新
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView)
    {
        friendListActivity.loadData(false);
    }
}
