/*
 * Carries the page and keyword of one published-groups request and hands its outcome to
 * CircleListFragment: results go to handleGroupsResult and failures go to onLoadFailed.
 */
package com.dalnebex.android.ui.contactscircle.circle;

import com.dalnebex.android.bean.group.BeanGroups;
import com.dalnebex.android.service.ResultCallback;

class GroupsResultCallback implements ResultCallback<BeanGroups> {

  CircleListFragment fragment;
  GroupsResultCallback(CircleListFragment fragment, final int page, final String keyword) {
    this.fragment = fragment;
    this.page = page;
    this.keyword = keyword;
  }

  private final int page;
  private final String keyword;

  @Override
  public void onFailure() {
    fragment.onLoadFailed(page);
  }

  @Override
  public void onSuccess(final BeanGroups beanGroups) {
    fragment.handleGroupsResult(beanGroups, page, keyword);
  }
}
