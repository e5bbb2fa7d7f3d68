/*
 * On a what=1 message, swaps in the left role button's image and then starts outSetThird on it, so
 * the animation plays on the new drawable. Other messages get only the default handling.
 */
package com.dalnebex.android.ui;

import android.os.Handler;
import android.os.Message;

import com.dalnebex.android.R;

class ImagePulseHandler extends Handler {
	final SquareDynamicFabuActivity160 activity;
	
	ImagePulseHandler(SquareDynamicFabuActivity160 activity){
		this.activity=activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1) {
			// 加载动画
			activity.roleButtonLeft.setImageDrawable(activity.getResources().getDrawable(R.drawable.icon_role_investor));
			activity.roleButtonLeft.startAnimation(activity.outSetThird);
		}
		super.handleMessage(msg);
	}
}
