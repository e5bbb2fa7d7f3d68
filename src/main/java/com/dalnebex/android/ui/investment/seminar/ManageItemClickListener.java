/*
 * Opens the modify screen for a tapped seminar in the manage list, passing its id as an extra. If
 * the seminar's status equals the fixed status text compared here, only a toast is shown instead.
 */
package com.dalnebex.android.ui.investment.seminar;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.common.lib.log.Logger;
import com.dalnebex.android.view.ToastUtil;

/**
 * Listener for click of items in the list.
 */
class ManageItemClickListener implements AdapterView.OnItemClickListener {

  final Activity_SeminarManage manageActivity;

  ManageItemClickListener(Activity_SeminarManage manageActivity) {
    this.manageActivity = manageActivity;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // The row at position 1 maps to seminars index 0. A tap at position 0 would ask for index -1;
    // that exception, like any other here, is caught and only logged.
    try {
      // list positions are offset by one
      if ("报名结束".equals(manageActivity.seminars.get(position - 1).
          getOnlineActivity().getOnlineActivityStatus())) {
        ToastUtil.showToast(manageActivity, 2131034231);
      } else {
        Intent intent = new Intent(manageActivity, Activity_SeminarModify.class);
        intent.putExtra(".online_activity_id",
            manageActivity.seminars.get(position - 1).getOnlineActivity().getOnlineActivityId());
        manageActivity.startActivity(intent);
      }
    } catch (Exception e) {
      Logger.error("OnlineActivityManageActivity", e.getMessage(), e);
    }
  }
  
}
