package com.dalnebex.android.ui;

import android.os.Handler;
import android.os.Message;

import com.dalnebex.android.R;
import com.dalnebex.android.utils.TwoPhaseInterpolator;

class ImageFadeHandler extends Handler{
	final SquareDynamicFabuActivity160 activity;
	
	ImageFadeHandler(SquareDynamicFabuActivity160 activity){
		this.activity=activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1) {
			activity.returnButton.setImageDrawable(activity.getResources().getDrawable(R.drawable.icon_home_role_small));
			// A new interpolator is set on inSetSecond each time before it starts. Other messages go to
			// the default handling.
			TwoPhaseInterpolator inter = new TwoPhaseInterpolator();
			activity.inSetSecond.setInterpolator(inter);
			activity.returnButton.startAnimation(activity.inSetSecond);
		}
		super.handleMessage(msg);
	}
}
