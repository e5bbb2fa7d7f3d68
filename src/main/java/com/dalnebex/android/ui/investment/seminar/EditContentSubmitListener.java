/*
 * Checks the detail text typed on the edit screen against its length limits. When the text passes,
 * it hands the text back to the caller through the activity result and closes the screen. When a
 * check fails, it shows a toast and puts focus back on the text box so the user can correct it.
 */
package com.dalnebex.android.ui.investment.seminar;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dalnebex.android.view.ToastUtil;

/**
 * Listener that validates the entered detail and returns it.
 */
class EditContentSubmitListener implements View.OnClickListener {

  final Activity_SeminarEditDetailContent activity;

  EditContentSubmitListener(Activity_SeminarEditDetailContent activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    // Accepted lengths are 15 to 300 characters inclusive: a 14-character text fails the second
    // check, and 300 characters pass all three and fall through to the result branch.
    String str = activity.contentEdit.getText().toString();
    if (str.length() == 0) {
      ToastUtil.showToast(activity, activity.getString(2131034234));
      activity.contentEdit.requestFocus();
    } else if (str.length() < 15) {
      ToastUtil.showToast(activity, activity.getString(2131034233));
      activity.contentEdit.requestFocus();
    } else if (str.length() > 300) {
      ToastUtil.showToast(activity, activity.getString(2131034235));
      activity.contentEdit.requestFocus();
    } else {
      Intent intent = new Intent();
      intent.putExtra(".online_activity_detail_str", str);
      activity.setResult(Activity.RESULT_OK, intent);
      activity.finish();
    }

  }

}
