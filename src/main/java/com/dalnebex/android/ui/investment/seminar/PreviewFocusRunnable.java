/*
 * Runnable that makes the seminar preview's titleText3 view focusable, including in touch mode,
 * and then asks it to take focus.
 */
package com.dalnebex.android.ui.investment.seminar;

class PreviewFocusRunnable implements Runnable {
	final Activity_SeminarPreview preview;

	PreviewFocusRunnable(Activity_SeminarPreview seminarPreview) {
		preview = seminarPreview;
	}

	@Override
	public void run() {
		preview.titleText3.setFocusable(true);
		preview.titleText3.setFocusableInTouchMode(true);
		preview.titleText3.requestFocus();
	}
}
