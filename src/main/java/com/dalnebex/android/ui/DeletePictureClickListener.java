/*
 * Asks before deleting the picture on screen: each tap builds a confirmation dialog whose cancel
 * button only closes it and whose OK button returns the delete request to the caller.
 */
package com.dalnebex.android.ui;

import android.view.View;

import com.dalnebex.android.R;
import com.dalnebex.android.view.AlertDialogBuilder;

/**
 * 点击事件监听器<br>
 */
class DeletePictureClickListener implements View.OnClickListener {
	final ShowPictureActivity activity;

	DeletePictureClickListener(ShowPictureActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// A new dialog and new button listeners are built on every tap.
		AlertDialogBuilder builder = new AlertDialogBuilder(activity);
		builder.setTitle(R.string.operation_dialog_title);
		builder.setMessage("是否确定删除?");
		builder.setNegativeButton(android.R.string.no, new CancelDeleteListener(this));
		builder.setPositiveButton(android.R.string.ok, new ConfirmDeleteListener(this));
		builder.create().show();
	}
}
