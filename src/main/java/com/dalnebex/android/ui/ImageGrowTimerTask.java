/*
 * Runs on the Timer thread and only posts a what=1 message to animHandler3, whose thread then does
 * the view work.
 */
package com.dalnebex.android.ui;

import android.os.Message;

import java.util.TimerTask;

class ImageGrowTimerTask extends TimerTask {
	final SquareDynamicFabuActivity160 activity;
	
	ImageGrowTimerTask(SquareDynamicFabuActivity160 activity){
		this.activity=activity;
	}

	@Override
	public void run() {
		Message message = new Message();
		message.what = 1;
		activity.animHandler3.sendMessage(message);
	}
}
