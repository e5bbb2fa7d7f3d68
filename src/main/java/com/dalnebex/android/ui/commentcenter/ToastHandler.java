/*
 * Toast handler for ImageGridActivityNew: a message with what 0 shows the "maximum images" toast
 * built from the activity's maxCount, and other codes do nothing.
 */
package com.dalnebex.android.ui.commentcenter;

import android.os.Handler;
import android.widget.Toast;

//接收消息的Handler
class ToastHandler extends Handler{
	final ImageGridActivityNew activity;
	ToastHandler(ImageGridActivityNew activity){
		this.activity = activity;
	}
	@Override
	public void handleMessage(android.os.Message msg) {
		switch (msg.what) {
		case 0:
			// Reads maxCount at handling time, after onCreate has loaded the "picture_num"
			// preference.
			String countNumber = String.valueOf(activity.maxCount);
			Toast.makeText(activity, "最多选择" + countNumber + "张图片", 400).show();
			break;

		default:
			break;
		}
	};
}
