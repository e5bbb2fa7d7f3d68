/*
 * When an animation this listener is attached to ends, it starts a 200 ms scale on the activity's
 * logo image, from 1.2 times size back to normal around its centre; start and repeat events do
 * nothing.
 */
package com.dalnebex.android.ui;

import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;

class FinancingPreferenceAnimationListener implements Animation.AnimationListener {

	final Activity_FinancingPreference	activity;

	FinancingPreferenceAnimationListener(Activity_FinancingPreference activity){
		this.activity = activity;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// The true argument makes the set's interpolator shared by its animations, and the
		// duration set on the set applies to the scale inside it.
		AnimationSet action = new AnimationSet(true);
		ScaleAnimation moverX = new ScaleAnimation(1.2f, 1f, 1.2f, 1f, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		action.addAnimation(moverX);
		action.setDuration(200);
		activity.logoImage.startAnimation(action);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}
}
