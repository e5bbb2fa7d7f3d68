/*
 * Opens Activity_TopicDetail for a tapped topic row, putting the topic id under the .topic_id
 * extra. Items that are null or have no Topic are ignored. Any exception, including a failed cast
 * of the item to Topics, is logged under the TopicListActivity tag rather than thrown.
 */
package com.dalnebex.android.ui.namecard;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.common.lib.log.Logger;
import com.dalnebex.android.bean.topic.Topics;
import com.dalnebex.android.ui.topic.Activity_TopicDetail;

/**
 * 话题列表项点击监听器。
 *
 */
class TopicItemClickListener implements AdapterView.OnItemClickListener
{
    /**
     * 话题列表界面视图
     */
    final TopicListActivity topicListActivity;
    
    
    TopicItemClickListener(TopicListActivity topicListActivity)
    {
        this.topicListActivity = topicListActivity;
    }
    
    
    // 列表项点击监听：进入话题详情
    public void onItemClick(AdapterView<?> adapterView,
            View view, int position, long id)
    {
        try
        {
            Topics data = (Topics) adapterView.getItemAtPosition(position);
            if (data != null && data.getTopic() != null)
            {
                Intent intent = new Intent(topicListActivity, 
                        Activity_TopicDetail.class);
                intent.putExtra(".topic_id", data.getTopic()
                        .getTopicId());
                topicListActivity.startActivity(intent);
            }
        }
        catch (Exception e)
        {
            Logger.error("TopicListActivity", e.getMessage(), e);
        }
    }
}
