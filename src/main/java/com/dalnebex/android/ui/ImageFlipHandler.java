/*
 * On a what=1 message, swaps in the close button's image and then starts outSetFirst on it, so the
 * animation plays on the new drawable. Other messages get only the default handling.
 */
package com.dalnebex.android.ui;

import android.os.Handler;
import android.os.Message;

import com.dalnebex.android.R;

class ImageFlipHandler extends Handler {
	final SquareDynamicFabuActivity160 activity;
	
	ImageFlipHandler(SquareDynamicFabuActivity160 activity){
		this.activity=activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1) {
			// 加载动画
			activity.closeButton.setImageDrawable(activity.getResources().getDrawable(R.drawable.icon_find_close_point));
			activity.closeButton.startAnimation(activity.outSetFirst);
		}
		super.handleMessage(msg);
	}
}
