/*
 * Closes the dialog that reported the click, whatever button index arrives in which, and changes
 * nothing on the modify screen it holds.
 */
package com.dalnebex.android.ui.investment.seminar;

import android.content.DialogInterface;

/**
 * Listener that dismisses the clicked dialog.
 */
class DismissDialogListener implements DialogInterface.OnClickListener {

  final Activity_SeminarModify modifyActivity;

  DismissDialogListener(Activity_SeminarModify modifyActivity) {
    this.modifyActivity = modifyActivity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
  }

}
