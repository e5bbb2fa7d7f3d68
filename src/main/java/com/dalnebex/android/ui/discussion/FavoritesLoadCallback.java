/*
 * Forwards a favorites response to DiscussionListFragment. It keeps the request's page number,
 * which decides replace versus append, and the keyword, which handleTopicsResult shows as
 * empty-state text.
 */
package com.dalnebex.android.ui.discussion;

import com.dalnebex.android.bean.topic.BeanTopics;
import com.dalnebex.android.service.ResultCallback;

class FavoritesLoadCallback
  implements ResultCallback<BeanTopics>
{
  final DiscussionListFragment owner;
  private final String keyword;
  private final int page;

FavoritesLoadCallback(DiscussionListFragment fragment, int i, String s)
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
