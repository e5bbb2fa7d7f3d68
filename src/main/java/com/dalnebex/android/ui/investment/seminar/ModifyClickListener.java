/*
 * Routes clicks on the modify screen's fields by view id. The four date and time fields open the
 * matching picker dialog already held by the activity. The name and detail fields open their edit
 * screens and wait for a result.
 */
package com.dalnebex.android.ui.investment.seminar;

import android.content.Intent;
import android.view.View;

import com.dalnebex.android.R;

/**
 * Listener for clicks.
 */
class ModifyClickListener implements View.OnClickListener {

  final Activity_SeminarModify modifyActivity;

  ModifyClickListener(Activity_SeminarModify modifyActivity) {
    this.modifyActivity = modifyActivity;
  }

  @Override
  public void onClick(View v) {
    // Ids not listed in the cases fall through and do nothing.
    switch(v.getId()){
    case R.id.modify_from_date_time:
      modifyActivity.fromDatePicker.show();
      break;
    case R.id.modify_to_date_time:
      modifyActivity.toDatePicker.show();
      break;
    case R.id.modify_from_time:
      modifyActivity.fromTimePicker.show();
      break;
    case R.id.modify_to_time:
      modifyActivity.toTimePicker.show();
      break;
    case R.id.modify_activity_name:
      Intent intentName = new Intent(modifyActivity, Activity_SeminarEditName.class);
      intentName.putExtra(".online_activity_name", modifyActivity.activityName);
      // The two request codes, requestActivityName and requestActivityDetail, are what tell the
      // returning results apart. The current name goes out under the same extra key that
      // EditNameSubmitListener uses to send the edited name back.
      modifyActivity.startActivityForResult(intentName, modifyActivity.requestActivityName);
      break;
    case R.id.modify_activity_detail:
      Intent intentDetailContent = new Intent(modifyActivity, Activity_SeminarEditDetailContent.class);
      // The detail key matches the one EditContentSubmitListener returns, so the edit screen can
      // read and write the same extra.
      intentDetailContent.putExtra(".online_activity_detail_str", modifyActivity.activityDetail);
      modifyActivity.startActivityForResult(intentDetailContent, modifyActivity.requestActivityDetail);
      break;
    }
  }

}
