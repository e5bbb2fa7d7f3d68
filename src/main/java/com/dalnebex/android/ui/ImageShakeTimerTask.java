/*
 * Runs on the Timer thread and posts a what=1 message to animHandler8, whose thread then does the
 * view work.
 */
package com.dalnebex.android.ui;

import android.os.Message;

import java.util.TimerTask;

class ImageShakeTimerTask extends TimerTask {
	final SquareDynamicFabuActivity160 activity;
	
	ImageShakeTimerTask(SquareDynamicFabuActivity160 activity){
		this.activity=activity;
	}

	@Override
	public void run() {
		Message mes8 = new Message();
		mes8.what = 1;
		activity.animHandler8.sendMessage(mes8);
	}
}
