/*
 * Forwards a published-topics response to DiscussionListFragment. It carries the page, so a
 * failure can step the counter back and a success can replace or append, plus the keyword used as
 * empty-state text.
 */
package com.dalnebex.android.ui.discussion;

import com.dalnebex.android.bean.topic.BeanTopics;
import com.dalnebex.android.service.ResultCallback;

class TopicsLoadCallback implements ResultCallback<BeanTopics>
{
  final DiscussionListFragment owner;
  private final String keyword;
  private final int page;

  TopicsLoadCallback(DiscussionListFragment fragment, int i, String s)
  {
    owner = fragment;
    page = i;
    keyword = s;
  }

  @Override
  public void onFailure()
  {
    owner.onLoadFailed(page);
  }

  @Override
  public void onSuccess(BeanTopics topics)
  {
    owner.handleTopicsResult(page, topics, keyword);
  }

}
