/*
 * A Runnable for the detail screen that makes the second title text focusable, including in touch
 * mode, moves focus onto it and then hides the state container.
 */
package com.dalnebex.android.ui.investment.seminar;

/**
 * Task that moves the focus to the input box.
 */
class SeminarDetailFocusTask implements Runnable {

  final Activity_SeminarDetail activity;

  SeminarDetailFocusTask(Activity_SeminarDetail activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    activity.titleText2.setFocusable(true);
    activity.titleText2.setFocusableInTouchMode(true);
    activity.titleText2.requestFocus();
    activity.hideStateContainer();
  }

}
