/*
 * Leaves the welcome pages when the finger moves more than 100 px left of where it went down. If
 * fromAbout is false it starts MainActivity; otherwise it only finishes. A slide transition is
 * used either way.
 */
package com.dalnebex.android.ui;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import com.dalnebex.android.R;

class WelcomeTouchListener implements View.OnTouchListener {

	final WelcomeActivity	activity;

	WelcomeTouchListener(WelcomeActivity activity){
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// With no break here, a down event falls into the move check, where the distance is
			// zero, so nothing happens.
			activity.touchStartX = event.getX();
		case MotionEvent.ACTION_MOVE:
			// pageTouched makes the swipe act once; only the fromAbout branch resets it after
			// finishing.
			if (activity.touchStartX - event.getX() > 100 && !activity.pageTouched) {
				activity.pageTouched = true;
				if (!activity.fromAbout) {
					Intent intent = new Intent(activity, MainActivity.class);
					activity.startActivity(intent);
					activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
					activity.finish();
				} else {
					activity.finish();
					activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
					activity.pageTouched = false;
				}
			}
			break;
		}
		return false;
	}
}
