/*
 * Receives the result of a topic-list request and merges it into TopicListActivity. On success,
 * the first page becomes the topics list by reference and later pages are appended to it. The
 * adapter is then pointed at that list and refreshed, and hasMore is set; TopicRefreshListener
 * checks hasMore before asking for the next page. On failure, the refresh animation ends and the
 * load-failed state is shown.
 */
package com.dalnebex.android.ui.namecard;

import com.dalnebex.android.bean.topic.BeanTopics;
import com.dalnebex.android.bean.topic.Topics;
import com.dalnebex.android.service.ResultCallback;

import java.util.List;

/**
 * 话题列表回调。
 *
 */
class TopicListCallback implements ResultCallback<BeanTopics>
{
    /**
     * 话题列表界面视图
     */
    final TopicListActivity topicListActivity;
    
    
    TopicListCallback(TopicListActivity topicListActivity)
    {
        this.topicListActivity = topicListActivity;
    }
    
    
    // 失败回调
    @Override
    public void onFailure() 
    {
        topicListActivity.listView.onRefreshComplete();
        topicListActivity.showLoadFailed();
    }


    // 成功回调
    @Override
    public void onSuccess(BeanTopics data) 
    {
        topicListActivity.dismissDialog();
        topicListActivity.listView.onRefreshComplete();
        // data must not be null here, since getTopics is called on it directly.
        List<Topics> topicsList = data.getTopics();
        if (topicListActivity.topics == null)
        {
            topicListActivity.topics = topicsList;
        }
        else
        {
            if (topicsList != null)
            {
                topicListActivity.topics.addAll(topicsList);
            }
        }
        
        topicListActivity.adapter.setTopics(topicListActivity.topics);
        topicListActivity.adapter.notifyDataSetChanged();
        // A page of 10 or more topics sets hasMore; 9 topics or a null list clears it.
        if (topicsList != null && topicsList.size() >= 10)
        {
            topicListActivity.hasMore = true;
        }
        else
        {
            topicListActivity.hasMore = false;
        }
    }
}
