/*
 * Receives one page of seminars for the manage screen and merges it into the activity's seminars
 * list, using pageNo to decide how. Page 1 replaces the list and sets up the empty or filled
 * state. Later pages are appended. Either way, the adapter is then told to redraw. A failed load
 * only reports the current page to onLoadFinished.
 */
package com.dalnebex.android.ui.investment.seminar;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.dalnebex.android.bean.investment.BeanSeminarList;
import com.dalnebex.android.bean.investment.OnlineActivitys;
import com.dalnebex.android.service.ResultCallback;
import com.dalnebex.android.view.ToastUtil;

import java.util.ArrayList;

/**
 * Callback that fills the seminar list with a loaded page.
 */
class SeminarManageListCallback implements ResultCallback<BeanSeminarList> {

  final Activity_SeminarManage manageActivity;

  SeminarManageListCallback(Activity_SeminarManage manageActivity) {
    this.manageActivity = manageActivity;
  }

  @Override
  public void onFailure() {
    manageActivity.onLoadFinished(manageActivity.pageNo);
  }

  @Override
  public void onSuccess(BeanSeminarList result) {
    // The refresh indicator is stopped before any branch, so it also ends when the page is empty.
    manageActivity.getRefreshListView().onRefreshComplete();
    if(manageActivity.pageNo == 1){
      // The result list replaces seminars outright, so rows from any earlier load are dropped.
      manageActivity.seminars = (ArrayList<OnlineActivitys>) result.getOnlineActivities();
      if(manageActivity.seminars == null || manageActivity.seminars.size() == 0){
        manageActivity.showEmptyState();
        // With nothing to show, pulling and item taps are both switched off, so
        // ManageItemClickListener cannot be asked to index an empty list.
        manageActivity.getRefreshListView().setMode(PullToRefreshBase.Mode.DISABLED);
        manageActivity.getRefreshListView().setOnItemClickListener(null);
      }else{
        manageActivity.hideStateContainer();
        manageActivity.seminarAdapter.setActivities(manageActivity.seminars);
        manageActivity.getRefreshListView().setMode(PullToRefreshBase.Mode.BOTH);
        manageActivity.getRefreshListView().setOnItemClickListener(manageActivity.itemClickListener);
      }
    }else{
      manageActivity.hideStateContainer();
      // Later pages append to the list set by page 1, so a pageNo above 1 needs an earlier first
      // page that returned rows. An empty later page still re-enables both pull directions and
      // shows a toast.
      manageActivity.seminars.addAll(result.getOnlineActivities());
      manageActivity.getRefreshListView().setMode(PullToRefreshBase.Mode.BOTH);
      if(result.getOnlineActivities().size() == 0)
        ToastUtil.showToast(manageActivity, 2131034136);
    }
    manageActivity.seminarAdapter.notifyDataSetChanged();
  }

}
