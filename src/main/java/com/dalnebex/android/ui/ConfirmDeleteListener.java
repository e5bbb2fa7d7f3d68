/*
 * Confirms a delete by handing the picture's path, mode and position back to the activity that
 * opened the viewer, then closes both the viewer and the dialog.
 */
package com.dalnebex.android.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

/**
 * 删除确认监听
 */
class ConfirmDeleteListener implements DialogInterface.OnClickListener{
	final DeletePictureClickListener owner;
	
	ConfirmDeleteListener(DeletePictureClickListener owner){
		this.owner=owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent();
		// The receiving activity must read back these exact keys.
		intent.putExtra(".picture_path", owner.activity.picturePath);
		intent.putExtra(".picture_mode", ShowPictureActivity.pictureMode);
		intent.putExtra("picture_position", owner.activity.position);
		owner.activity.setResult(Activity.RESULT_OK, intent);
		owner.activity.finish();
		dialog.dismiss();
		
	}

}
