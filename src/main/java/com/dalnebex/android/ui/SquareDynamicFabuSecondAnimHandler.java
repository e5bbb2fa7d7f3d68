/*
 * On message 1, swaps the right role button's image to woman_stop and plays the activity's
 * inSetFourth animation on it with a new TwoPhaseInterpolator. Messages with any other what value
 * go straight to the base Handler, and SquareDynamicFabuSecondTimerTask is the sender.
 */
package com.dalnebex.android.ui;

import android.os.Handler;
import android.os.Message;

import com.dalnebex.android.R;
import com.dalnebex.android.utils.TwoPhaseInterpolator;

/**
 * 
 * SquareDynamicFabuActivity 的内部handler再次渲染图片
 */
class SquareDynamicFabuSecondAnimHandler extends Handler {

	final SquareDynamicFabuActivity160	activity;

	SquareDynamicFabuSecondAnimHandler(SquareDynamicFabuActivity160 activity){
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1) {
			activity.roleButtonRight.setImageDrawable(activity.getResources().getDrawable(R.drawable.woman_stop));
			TwoPhaseInterpolator interpolator = new TwoPhaseInterpolator();
			activity.inSetFourth.setInterpolator(interpolator);
			activity.roleButtonRight.startAnimation(activity.inSetFourth);
		}
		super.handleMessage(msg);
	}
}
