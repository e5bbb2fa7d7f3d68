/*
 * A plain themed Dialog that AlertDialogBuilder fills, plus a helper that shows a ready-made exit
 * prompt.
 */
package com.dalnebex.android.view;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.app.FragmentActivity;

import com.dalnebex.android.R;

public class ConfirmDialog extends Dialog {

	public ConfirmDialog(Context context, int theme) {
		super(context, theme);
	}

	/**
	 * OK finishes the activity and Cancel only dismisses; the dialog is built and shown at once,
	 * so call this on the UI thread.
	 */
	public static void showExitDialog(FragmentActivity activity, int message) {

		AlertDialogBuilder builder = new AlertDialogBuilder(activity);
		builder.setTitle(R.string.netWorkError_title);
		builder.setMessage(message);
		builder.setPositiveButton(android.R.string.ok,
				new FinishOnClickListener(activity));
		builder.setNegativeButton(android.R.string.cancel,
				new DismissOnClickListener());
		builder.create().show();
	}
}
