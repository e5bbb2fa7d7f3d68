/*
 * On a what=1 message, swaps in the return button's image and then starts outSetSecond on it, so
 * the animation plays on the new drawable. Other messages get only the default handling.
 */
package com.dalnebex.android.ui;

import android.os.Handler;
import android.os.Message;

import com.dalnebex.android.R;

class ImageSpinHandler extends Handler {
	final SquareDynamicFabuActivity160 activity;
	
	ImageSpinHandler(SquareDynamicFabuActivity160 activity){
		this.activity=activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1) {
			// 加载动画
			activity.returnButton.setImageDrawable(activity.getResources().getDrawable(R.drawable.icon_home_role_small));
			activity.returnButton.startAnimation(activity.outSetSecond);
		}
		super.handleMessage(msg);
	}
}
