/*
 * Runs on the Timer thread, so it does no view work itself and only sends message 1 to the
 * activity's animHandler5, which handles it on its own thread.
 */
package com.dalnebex.android.ui;

import android.os.Message;

import java.util.TimerTask;

/**
 * 
 * SquareDynamicFabuActivity 的内部Task，用于再次渲染图片
 * 
 */
class SquareDynamicFabuSecondTimerTask extends TimerTask {

	final SquareDynamicFabuActivity160	activity;

	SquareDynamicFabuSecondTimerTask(SquareDynamicFabuActivity160 activity){
		this.activity = activity;
	}

	@Override
	public void run() {
		Message message = new Message();
		message.what = 1;
		activity.animHandler5.sendMessage(message);
	}
}
