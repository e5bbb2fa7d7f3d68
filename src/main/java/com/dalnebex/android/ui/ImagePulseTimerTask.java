/*
 * Runs on the Timer thread and posts a what=1 message to animHandler7, whose thread then does the
 * view work.
 */
package com.dalnebex.android.ui;

import android.os.Message;

import java.util.TimerTask;

class ImagePulseTimerTask extends TimerTask {
	final SquareDynamicFabuActivity160 activity;
	
	ImagePulseTimerTask(SquareDynamicFabuActivity160 activity){
		this.activity=activity;
	}

	@Override
	public void run() {
		Message mes7 = new Message();
		mes7.what = 1;
		activity.animHandler7.sendMessage(mes7);
	}
}
