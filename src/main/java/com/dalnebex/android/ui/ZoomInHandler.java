package com.dalnebex.android.ui;

import android.os.Handler;
import android.os.Message;

import com.dalnebex.android.R;
import com.dalnebex.android.utils.TwoPhaseInterpolator;

class ZoomInHandler extends Handler {
	final SquareDynamicFabuActivity160 activity;

	ZoomInHandler(SquareDynamicFabuActivity160 activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1) {
			// 加载动画
			activity.closeButton.setImageDrawable(activity.getResources().getDrawable(R.drawable.icon_find_close_point));
			// A new interpolator is set on inSetFirst each time before it starts. Other messages go to
			// the default handling.
			TwoPhaseInterpolator inter = new TwoPhaseInterpolator();
			activity.inSetFirst.setInterpolator(inter);
			activity.closeButton.startAnimation(activity.inSetFirst);
		}
		super.handleMessage(msg);
	}
}
