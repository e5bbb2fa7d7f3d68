/*
 * On message 1, swaps the left role button's image to man_stop and plays the activity's inSetThird
 * animation on it with a new TwoPhaseInterpolator. SquareDynamicFabuFirstTimerTask posts that
 * message from its timer thread, so the view work runs on this handler's looper thread.
 */
package com.dalnebex.android.ui;

import android.os.Handler;
import android.os.Message;

import com.dalnebex.android.R;
import com.dalnebex.android.utils.TwoPhaseInterpolator;

/**
 * 
 * SquareDynamicFabuActivity 的内部handler再次渲染图片
 * 
 */
class SquareDynamicFabuAnimHandler extends Handler {

	final SquareDynamicFabuActivity160	activity;

	SquareDynamicFabuAnimHandler(SquareDynamicFabuActivity160 activity){
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1) {
			activity.roleButtonLeft.setImageDrawable(activity.getResources().getDrawable(R.drawable.man_stop));
			TwoPhaseInterpolator interpolator = new TwoPhaseInterpolator();
			activity.inSetThird.setInterpolator(interpolator);
			activity.roleButtonLeft.startAnimation(activity.inSetThird);
		}
		super.handleMessage(msg);
	}
}
