/*
 * Carries the page number, refresh flag and type code of one circle-list request. A success goes
 * to CircleListFragment.handleGroupListResult, and this class handles a failure itself.
 */
package com.dalnebex.android.ui.contactscircle.circle;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.dalnebex.android.bean.group.BeanGroupsList;
import com.dalnebex.android.service.ResultCallback;

class GroupListResultCallback implements ResultCallback<BeanGroupsList> {

  CircleListFragment fragment;
  GroupListResultCallback(CircleListFragment fragment, final int page, final Boolean isRefresh, final String keyword) {
    this.fragment = fragment;
    this.page = page;
    this.isRefresh = isRefresh;
    this.keyword = keyword;
  }

  private final int page;
  private final Boolean isRefresh;
  private final String keyword;

  @Override
  public void onFailure() {
    fragment.getListView().onRefreshComplete();

    // A failed first page disables pulling. A failed later page steps the fragment's page number
    // back, so that page is requested again.
    if (page == 1) {
      fragment.showContent();
      fragment.getListView().setMode(PullToRefreshBase.Mode.DISABLED);
    } else {
      fragment.restorePage(page);
    }
  }

  @Override
  public void onSuccess(final BeanGroupsList beanGroupsList) {

    // groupType is always passed as null here; the type code travels as keyword.
    fragment.handleGroupListResult(beanGroupsList, page, null, isRefresh, keyword);
  }
}
