/*
 * Hides the close button once the animation this listener is attached to ends, so it no longer
 * shows, takes taps or keeps its layout space; start and repeat need no action.
 */
package com.dalnebex.android.ui;

import android.view.View;
import android.view.animation.Animation;

class HideFirstImageListener implements Animation.AnimationListener{
	final SquareDynamicFabuActivity160 activity;
	
	HideFirstImageListener(SquareDynamicFabuActivity160 activity){
		this.activity=activity;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		activity.closeButton.setVisibility(View.GONE);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
		
	}

	@Override
	public void onAnimationStart(Animation animation) {
		
	}
}
