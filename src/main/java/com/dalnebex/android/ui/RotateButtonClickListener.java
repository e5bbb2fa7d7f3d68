/*
 * Starts the close sequence. Each tap creates a new 500 ms rotation of the rotating view from -45
 * to 0 degrees about its centre, held at its end state, and attaches the listener that schedules
 * the buttons and finishes the activity.
 */
package com.dalnebex.android.ui;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;

/**
 * 旋转关闭按钮点击监听器。
 */
class RotateButtonClickListener implements View.OnClickListener {
	final SquareDynamicFabuActivity160 activity;

	RotateButtonClickListener(SquareDynamicFabuActivity160 activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.animation = new RotateAnimation(-45, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		activity.animation.setDuration(500); 
		activity.animation.setFillAfter(true);
		activity.rotatingView.startAnimation(activity.animation);
		activity.animation.setAnimationListener(new RotateAnimationEndListener(this));
	}
}
