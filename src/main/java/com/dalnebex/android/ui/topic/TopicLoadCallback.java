/*
 * Handles the topic detail request. On failure it shows the load-failed state. On success it
 * stores the topic on the activity, loads its topic content into the web view as a URL, and
 * records its id through HomeActivity.saveHomeArticleId.
 */
package com.dalnebex.android.ui.topic;

import com.dalnebex.android.bean.topic.BeanTopic;
import com.dalnebex.android.service.ResultCallback;
import com.dalnebex.android.ui.home.HomeActivity;

class TopicLoadCallback implements ResultCallback<BeanTopic> {

	final Activity_TopicDetail activity;

	TopicLoadCallback(Activity_TopicDetail activity) {
		this.activity = activity;
	}

	@Override
    public void onFailure() {
        activity.showLoadFailed();
    }

    @Override
    public void onSuccess(BeanTopic result) {
    	activity.topicDetail = result.getTopic();
    	//加载html网页
    	activity.webView.loadUrl(activity.topicDetail.getTopicContent());
    	
        //记录帖子ID
		HomeActivity.saveHomeArticleId(activity, activity.topicDetail.getTopicId());
		
    }

}
