package com.dalnebex.android.ui.namecard;

import android.os.AsyncTask;

/**
 * 空任务：后台不做任何事，完成后结束活动列表的刷新状态。
 *
 */
class ActivityListEmptyTask extends AsyncTask<Void, Void, Void>
{
    /**
     * 活动列表界面视图
     */
    final ActivityListActivity activityListActivity;
    
    
    ActivityListEmptyTask(ActivityListActivity activityListActivity)
    {
        this.activityListActivity = activityListActivity;
    }
    

    /**
     * Nothing runs in the background, so this task exists only to call listView.onRefreshComplete() later on the
     * UI thread through onPostExecute.
     */
    @Override
    protected Void doInBackground(Void... params)
    {
        return null;
    }
    
    
    // 异步更新UI
    protected void onPostExecute(Void result)
    {
        hideLoading(result);
    }
    
    
    // 隐藏刷新动画
    protected void hideLoading(Void result)
    {
        activityListActivity.listView.onRefreshComplete();
    }
}
