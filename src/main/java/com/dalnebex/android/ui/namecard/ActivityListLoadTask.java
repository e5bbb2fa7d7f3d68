/*
 * Loads one page of activities on a background thread and merges it into the list kept on
 * ActivityListActivity. onPreExecute shows the activity's dialog, doInBackground calls
 * ServiceManager through loadActivities, and onPostExecute passes the result to showActivities.
 * showActivities closes the dialog and the refresh animation, appends the page to items, filters
 * by the activity's keyword when one is set, gives the result to the adapter and updates hasMore.
 * A null result, a failure result and other unsuccessful results each get their own handling: a
 * weak-network toast, a logout, or a toast with the server message.
 */
package com.dalnebex.android.ui.namecard;

import android.os.AsyncTask;

import com.common.lib.log.Logger;
import com.common.lib.util.StringUtils;
import com.dalnebex.android.R;
import com.dalnebex.android.bean.ActivityList;
import com.dalnebex.android.bean.ActivityList.ActivityAll;
import com.dalnebex.android.service.RequestManager;
import com.dalnebex.android.service.ServiceManager;
import com.dalnebex.android.view.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
 * 异步从网络拉取活动列表数据，并显示到活动列表视图。
 *
 */
class ActivityListLoadTask extends AsyncTask<Void, Void, ActivityList>
{
    /**
     * 活动列表界面视图
     */
    final ActivityListActivity activityListActivity;
    
    /**
     * Constructor
     */
    public ActivityListLoadTask(ActivityListActivity activityListActivity,
            String type, int page, int pageSize)
    {
        this.activityListActivity = activityListActivity;
        // The type argument is stored in keyword and later sent as the request type. It is
        // separate from activityListActivity.keyword, which only filters names in showActivities.
        this.keyword = type;
        pageNo = page;
        this.pageSize = pageSize;
    }
    
    /**
     * 搜索关键字
     */
    private String keyword;
    
    /**
     * 浏览页码
     */
    private int pageNo;
    
    /**
     * 页面大小
     */
    private int pageSize;

    
    // 异步加载适配器的数据
    protected ActivityList loadActivities(Void... params)
    {
        // Any exception is logged and null is returned, which showActivities reports as a weak
        // network.
        ActivityList activityList = null;
        try
        {
            String type = keyword;
            activityList = ServiceManager.fetchBizCardActivities(
                    activityListActivity, type, pageNo, pageSize);
        }
        catch (Exception e)
        {
            Logger.error("ActivityListActivity", e.getMessage(), e);
        }
        return activityList;
    }
    
    // 异步更新UI
    protected void showActivities(ActivityList activityList)
    {
        // The dialog and the refresh animation are ended before any branching, so they close on
        // every outcome, including a null result.
        activityListActivity.dismissDialog();
        activityListActivity.listView.onRefreshComplete();
        if (activityList != null)
        {
            if (activityList.isSuccess())
            {
                List<ActivityAll> activityAllList = activityList.getActivityAllList();
                // The first successful page is adopted by reference as items, and later pages are
                // appended to it. A null page list leaves items unchanged.
                if (activityListActivity.items == null)
                {
                    activityListActivity.items = activityAllList;
                }
                else
                {
                    if (activityAllList != null)
                    {
                        activityListActivity.items.addAll(activityAllList);
                    }
                }
                
                // filterKeyword is used as a regular expression, or as literal text when it is not
                // a valid one. Because find() is used, it matches anywhere in the activity name; for
                // example, "ab" matches "xaby". The adapter gets a filtered copy, while items still
                // keeps every loaded entry.
                if (StringUtils.isNotEmpty(activityListActivity.keyword))
                {
                    Pattern p;
                    try
                    {
                        p = Pattern.compile(activityListActivity.keyword);
                    }
                    catch (PatternSyntaxException e)
                    {
                        p = Pattern.compile(Pattern.quote(activityListActivity.keyword));
                    }
                    List<ActivityAll> activities_Filtered = new ArrayList<ActivityAll>();
                    // When items is still null, the adapter is not updated at all.
                    if (activityListActivity.items != null)
                    {
                        for (int i = 0; i < activityListActivity.items.size(); i++)
                        {
                            ActivityAll item = (ActivityAll) activityListActivity.items.get(i);
                            if (item != null && item.getActivity() != null && item.getActivity().getActivityName() != null)
                            {
                                if (p.matcher(item.getActivity().getActivityName()).find())
                                {
                                    activities_Filtered.add(item);
                                }
                            }
                        }
                        
                        activityListActivity.adapter.setActivities(activities_Filtered);
                        activityListActivity.adapter.notifyDataSetChanged();
                    }
                }
                else
                {
                    // Without a filter the adapter shares the items list itself, so later appends
                    // appear after the next notifyDataSetChanged.
                    activityListActivity.adapter.setActivities(activityListActivity.items);
                    activityListActivity.adapter.notifyDataSetChanged();
                }
                
                // hasMore depends only on the size of this page and is compared with 10, not with
                // pageSize. A page of 10 or more entries gives true; 9 entries or a null list
                // gives false.
                if (activityAllList != null && activityAllList.size() >= 10)
                {
                    activityListActivity.hasMore = true;
                }
                else
                {
                    activityListActivity.hasMore = false;
                }
                
            }
            else if (activityList.isFailure())
            {
                // A failure result logs the user out instead of showing data.
                RequestManager.logout(activityListActivity);
            }
            else
            {
                String message = activityList.getMessage();
                // A message containing the username_empty_tips text is suppressed. Any other
                // non-empty message is shown with code 201, and an empty message shows nothing.
                if (StringUtils.isNotEmpty(message) &&
                        !message.contains(activityListActivity.getString(R.string.username_empty_tips)))
                {
                    ToastUtil.showToast(activityListActivity, 
                            activityList.getMessage(), "201");
                }
            }
        }
        else
        {
            ToastUtil.showToast(activityListActivity, R.string.message_net_weak);
        }
    }

    @Override
    protected ActivityList doInBackground(Void... params)
    {
        return loadActivities(params);
    }
    
    
    // 预处理
    @Override
    protected void onPreExecute()
    {
        activityListActivity.showDialog();
    }
    
    
    @Override
    protected void onPostExecute(ActivityList result)
    {
        showActivities(result);
    }
}
