package com.dalnebex.android.ui.namecard;

import android.os.AsyncTask;

/**
 * 空任务：后台不做任何事，完成后结束话题列表的刷新状态。
 *
 */
class TopicListTask extends AsyncTask<Void, Void, Void>
{
    /**
     * 话题列表界面视图
     */
    final TopicListActivity topicListActivity;
    
    
    TopicListTask(TopicListActivity topicListActivity)
    {
        this.topicListActivity = topicListActivity;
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
        topicListActivity.listView.onRefreshComplete();
    }
}
