/*
 * Returns the name typed on the edit screen to the screen that started it, as a RESULT_OK extra,
 * and closes the screen; an empty name instead shows a toast and refocuses the box.
 */
package com.dalnebex.android.ui.investment.seminar;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dalnebex.android.view.ToastUtil;

/**
 * Listener that validates the entered name and returns it.
 */
class EditNameSubmitListener implements View.OnClickListener {

  final Activity_SeminarEditName activity;

  EditNameSubmitListener(Activity_SeminarEditName activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    String str = activity.nameEdit.getText().toString();
    // Any non-empty text is accepted, with no length limit or trimming, so a name made only of
    // spaces passes.
    if (str.length() == 0) {
      ToastUtil.showToast(activity, activity.getString(2131034232));
      activity.nameEdit.requestFocus();
    } else {
      Intent intent = new Intent();
      intent.putExtra(".online_activity_name", str);
      activity.setResult(Activity.RESULT_OK, intent);
      activity.finish();
    }
  }

}
