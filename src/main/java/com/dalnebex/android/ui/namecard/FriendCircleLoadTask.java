/*
 * Fetches one page of the friend circle on a background thread and merges it into the friends
 * list, adapter and pull-to-refresh list of FriendListActivity. onPreExecute snapshots the
 * activity's friendsJson, and doInBackground sends that snapshot with the page and keyword through
 * loadFriends. onPostExecute passes the result to showFriends, which replaces the list or adds to
 * it depending on the increment flag. It treats a page shorter than 10 as the last one, adding the
 * footer and turning off pull-up, records the received ids and the next cursor on the activity,
 * and falls back to an empty or failed state when needed.
 */
package com.dalnebex.android.ui.namecard;

import android.os.AsyncTask;
import android.widget.ListView;

import com.common.lib.log.Logger;
import com.common.lib.util.StringUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.dalnebex.android.R;
import com.dalnebex.android.bean.FriendCircleList;
import com.dalnebex.android.bean.FriendCircleList.Friend;
import com.dalnebex.android.service.RequestManager;
import com.dalnebex.android.service.ServiceManager;
import com.dalnebex.android.session.UserSession;
import com.dalnebex.android.view.ToastUtil;

import java.util.ArrayList;

import org.json.JSONArray;

/**
 * 显示好友列表视图，并异步从网络拉取最新数据。
 *
 */
class FriendCircleLoadTask extends AsyncTask<Void, Void, FriendCircleList>
{
    /**
     * 好友列表界面视图
     */
    final FriendListActivity friendListActivity;
    
    /**
     * 是否刷新
     */
    private boolean isRefresh;
    
    /**
     * 搜索关键字
     */
    private String keyword;
    
    /**
     * A copy of the activity's id array taken in onPreExecute on the UI thread. It stays null when
     * the activity has no array, and ids appended to the activity's array later do not change it.
     */
    private JSONArray friendsJson;
    
    /**
     * Constructor
     */
    public FriendCircleLoadTask(FriendListActivity friendListActivity, 
            String keyword, boolean isRefresh)
    {
        this.friendListActivity = friendListActivity;
        // True means a refresh; showFriends uses it to decide between prepending and appending and
        // how to handle the footer.
        this.isRefresh = isRefresh;
        this.keyword = keyword;
    }

    
    // 异步加载适配器的数据
    protected FriendCircleList loadFriends(Void... params)
    {
        FriendCircleList friendList = null;
        try
        {
            // An empty accountId is filled from UserSession and stored on the activity, so later
            // loads reuse it.
            if (StringUtils.isEmpty(friendListActivity.accountId))
            {
                friendListActivity.accountId = UserSession.getAccountId(friendListActivity);
            }
            // The page size is fixed at 10, which matches the "< 10" last-page checks in
            // showFriends. friendsJson, copied in onPreExecute, carries the ids already received.
            friendList = ServiceManager.fetchBizCardFriendCircle(friendListActivity, 
                friendListActivity.accountId, friendListActivity.page, 
                10, keyword, friendsJson);
        }
        catch (Exception e)
        {
            // Exceptions are logged and null is returned, which showFriends turns into the
            // load-failed state.
            Logger.error("FriendsListActivity", e.getMessage(), e);
        }
        return friendList;
    }
    
    
    // 异步更新UI
    protected void showFriends(FriendCircleList friendList)
    {
        // listView.onRefreshComplete() runs first on every outcome, including a null result.
        friendListActivity.listView.onRefreshComplete();
        if (friendList != null)
        {
            if (friendList.isSuccess())
            {
                // Flag "0" means the returned page replaces the whole list; any other value merges
                // the page into the existing one. In the "0" case an empty page leaves a non-empty
                // current list as it is.
                if ("0".equals(friendList.getIncrementFlg()))
                {
                    if (friendList.getDataList() != null
                            && friendList.getDataList().size() > 0)
                    {
                        friendListActivity.hideStatus();
                        
                        // The cast requires getDataList to return an ArrayList. The adapter then
                        // holds the same list object as friends.
                        friendListActivity.friends = (ArrayList<Friend>) friendList.getDataList();
                        friendListActivity.adapter.setFriends(friendListActivity.friends);
                        friendListActivity.listView.setMode(Mode.BOTH);
                        friendListActivity.listView.setOnItemClickListener(
                                friendListActivity.itemClickListener);
                        // On a refresh the footer is removed first and added back only for a short
                        // page, so a footer from an earlier load is not kept. With 7 entries the
                        // footer is added and the mode becomes PULL_FROM_START, turning off
                        // pull-up; with 10 entries it stays BOTH.
                        if (isRefresh)
                        {
                            ((ListView) friendListActivity.listView.getRefreshableView())
                                    .removeFooterView(friendListActivity.getFooterView());
                            if (friendList.getDataList().size() < 10)
                            {
                                ((ListView) friendListActivity.listView.getRefreshableView())
                                .addFooterView(friendListActivity.getFooterView());
                                friendListActivity.listView.setMode(Mode.PULL_FROM_START);
                            }
                        }
                    }
                    else
                    {
                        // 获取的列表为空，如果原列表也为空，则显示"无数据"视图
                        if (friendListActivity.friends == null || 
                                friendListActivity.friends.size() == 0)
                        {
                            friendListActivity.showEmptyState();
                            friendListActivity.listView.setMode(Mode.DISABLED);
                            friendListActivity.listView.setOnItemClickListener(null);
                        }
                    }
                }
                else
                {
                    friendListActivity.hideStatus();
                    
                    if (friendList.getDataList() != null
                            && friendList.getDataList().size() > 0)
                    {
                        friendListActivity.listView.setMode(Mode.BOTH);
                        if (isRefresh)
                        {
                            if (friendListActivity.friends != null)
                            {
                                // A refresh inserts the new entries at index 0, ahead of those
                                // already shown. When there is no list yet, the page itself
                                // becomes the list and is given to the adapter.
                                friendListActivity.friends.addAll(0, friendList.getDataList());
                            }
                            else
                            {
                                friendListActivity.hideStatus();
                                
                                friendListActivity.friends = (ArrayList<Friend>) friendList.getDataList();
                                friendListActivity.adapter.setFriends(friendListActivity.friends);
                            }
                            ((ListView) friendListActivity.listView.getRefreshableView())
                                    .removeFooterView(friendListActivity.getFooterView());
                            if (friendList.getDataList().size() < 10)
                            {
                                ((ListView) friendListActivity.listView.getRefreshableView())
                                        .addFooterView(friendListActivity.getFooterView());
                                friendListActivity.listView.setMode(Mode.PULL_FROM_START);
                            }
                        }
                        else
                        {
                            // Loading more appends to the end. A page of fewer than 10 entries
                            // adds the footer and stops pull-up.
                            friendListActivity.friends.addAll(friendList.getDataList());
                            if (friendList.getDataList().size() < 10)
                            {
                                ((ListView) friendListActivity.listView.getRefreshableView())
                                        .addFooterView(friendListActivity.getFooterView());
                                friendListActivity.listView.setMode(Mode.PULL_FROM_START);
                            }
                        }
                        
                        friendListActivity.listView.setOnItemClickListener(
                                friendListActivity.itemClickListener);
                    }
                    else
                    {
                        // An empty page on a load-more marks the end, so the footer is added and
                        // pull-up is turned off. An empty refresh changes nothing here.
                        if (!isRefresh)
                        {
                            ((ListView) friendListActivity.listView.getRefreshableView())
                                    .addFooterView(friendListActivity.getFooterView());
                            friendListActivity.listView.setMode(Mode.PULL_FROM_START);
                        }
                    }
                    
                    // This check runs after the merge, so the empty state appears only when no
                    // friends are held at all.
                    if (friendListActivity.friends == null || 
                            friendListActivity.friends.size() == 0)
                    {
                        friendListActivity.showEmptyState();
                        friendListActivity.listView.setMode(Mode.DISABLED);
                        friendListActivity.listView.setOnItemClickListener(null);
                    }
                }
                
                if (friendList.getDataList() != null
                        && friendList.getDataList().size() > 0)
                {
                    // A null or zero-length array is replaced with a new one before the ids are
                    // appended.
                    if (friendListActivity.friendsJson == null || 
                            friendListActivity.friendsJson.length() <= 0)
                    {
                        friendListActivity.friendsJson = new JSONArray();
                    }
                    // Every received id is appended, whether the list was replaced or merged, and
                    // the id of the last entry becomes nextCursor. For a page with ids a, b and c,
                    // friendsJson gains a, b and c, and nextCursor becomes c. This task never
                    // clears the array.
                    for (int i = 0; i < friendList.getDataList().size(); i++)
                    {
                        friendListActivity.friendsJson.put(((Friend) friendList.getDataList().get(i)).getId());
                        
                        if (i == friendList.getDataList().size() - 1)
                        {
                            friendListActivity.nextCursor = ((Friend) friendList.getDataList().get(i)).getId();
                        }
                    }
                }
                
                // Runs for every successful result, so the view reflects both in-place additions
                // and a replaced list.
                friendListActivity.adapter.notifyDataSetChanged();
            }
            else if (friendList.isFailure())
            {
                // A failure result logs the user out without touching the list view.
                RequestManager.logout(friendListActivity);
            }
            else
            {
                // Other unsuccessful results show the load-failed state and disable pulling. A
                // non-empty message is shown in a toast with code 201 unless it contains the
                // username_empty_tips text.
                friendListActivity.showLoadFailed();
                friendListActivity.listView.setMode(Mode.DISABLED);
                String message = friendList.getMessage();
                if (StringUtils.isNotEmpty(message) &&
                        !message.contains(friendListActivity.getString(R.string.username_empty_tips)))
                {
                    ToastUtil.showToast(friendListActivity, 
                            friendList.getMessage(), "201");
                }
            }
        }
        else
        {
            // A null result, from an exception or a missing response, shows the load-failed state
            // and disables pulling.
            friendListActivity.showLoadFailed();
            friendListActivity.listView.setMode(Mode.DISABLED);
        }
    }

    @Override
    protected FriendCircleList doInBackground(Void... params)
    {
        return loadFriends(params);
    }
    
    
    // 预处理
    @Override
    protected void onPreExecute()
    {
        // The copy is built element by element on the UI thread before doInBackground starts.
        if (friendListActivity.friendsJson != null)
        {
            friendsJson = new JSONArray();
            for (int i = 0; i < friendListActivity.friendsJson.length(); i++)
            {
                friendsJson.put(friendListActivity.friendsJson.opt(i));
            }
        }
    }
    
    
    @Override
    protected void onPostExecute(FriendCircleList result)
    {
        showFriends(result);
    }
}
