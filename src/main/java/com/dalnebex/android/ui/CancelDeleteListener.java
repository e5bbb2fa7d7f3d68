/*
 * Closes the delete confirmation dialog and changes nothing else, so the picture is kept and the
 * viewer stays open.
 */
package com.dalnebex.android.ui;

import android.content.DialogInterface;

/**
 * 删除确认取消监听
 */
class CancelDeleteListener implements DialogInterface.OnClickListener{
	final DeletePictureClickListener owner;
	
	CancelDeleteListener(DeletePictureClickListener owner) {
		this.owner=owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();							
	}

}
