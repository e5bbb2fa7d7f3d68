package com.dalnebex.android.view;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.dalnebex.android.utils.CaptchaSendTask;

/**
 * Listener to click confirm button
 */
class SubmitClickListener implements View.OnClickListener {

	private final String title;
	private final String message;

	/**
	 * Dialog handle
	 */
	private final TipDialog dialog;

	private final EnabledViewPager pager;

	private final String extraText;
	/**
	 * Listener to click confirm button
	 *
	 * @param button
	 *            Button handed to the task
	 * @param context
	 *            Context handed to the task
	 * @param title
	 *            Title text
	 * @param message
	 *            Message text
	 * @param extraText
	 *            Text handed to the task
	 * @param dialog
	 *            Dialog handle
	 */
	SubmitClickListener(DialogBuilder builder, EnabledViewPager pager, Context context,
			Button button, String title, String message, String extraText,
			int pageCode, LinearLayout fi, LinearLayout mi, TipDialog dialog) {
		this.builder = builder;
		this.pager = pager;
		this.context = context;
		this.button = button;
		this.title = title;
		this.message = message;
		this.extraText = extraText;
		this.pageCode = pageCode;
		this.fi = fi;
		this.mi = mi;
		this.dialog = dialog;
	}

	final DialogBuilder builder;

	// 上下文参数
	private final Context context;
	private final Button button;
	private final int pageCode;
	private final LinearLayout fi;
	private final LinearLayout mi;

	@Override
	public void onClick(View v) {
		// The task gets the caller's context, not the builder's, plus the title and message shown
		// in the dialog. pageCode is the registerFrom value from showSubmitDialog. The dialog is
		// dismissed right after the task starts, without waiting for it.
		new CaptchaSendTask(pager, context, button, title, message, extraText, pageCode, fi, mi)
				.execute();
		dialog.dismiss();
	}
}
