/*
 * On a what=1 message, swaps in the right role button's image and then starts outSetFourth on it,
 * so the animation plays on the new drawable. Other messages get only the default handling.
 */
package com.dalnebex.android.ui;

import android.os.Handler;
import android.os.Message;

import com.dalnebex.android.R;

class ImageShakeHandler extends Handler {
	final SquareDynamicFabuActivity160 activity;
	
	ImageShakeHandler(SquareDynamicFabuActivity160 activity){
		this.activity=activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1) {
			// 加载动画
			activity.roleButtonRight.setImageDrawable(activity.getResources().getDrawable(R.drawable.icon_role_serve));
			activity.roleButtonRight.startAnimation(activity.outSetFourth);
		}
		super.handleMessage(msg);
	}
}
