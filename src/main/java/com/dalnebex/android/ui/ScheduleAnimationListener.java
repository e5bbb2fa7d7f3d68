/*
 * When the animation it is attached to ends, schedules the timer tasks that animate the buttons
 * one by one. Tasks 1 and 2 run at 300 and 400 ms. Tasks 3 and 4 run at 500 and 600 ms, depending
 * on the role code and the user info.
 */
package com.dalnebex.android.ui;

import android.view.animation.Animation;

import com.dalnebex.android.bean.UserInfo;
import com.dalnebex.android.session.UserSession;

class ScheduleAnimationListener implements Animation.AnimationListener{
	final SquareDynamicFabuActivity160 activity;
	
	ScheduleAnimationListener(SquareDynamicFabuActivity160 activity){
		this.activity=activity;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		//延时依次播放各按钮的动画
		activity.animTimer.schedule(activity.animTimerTask1, 300); 
		// A Timer accepts each TimerTask only once, so these tasks must not have been scheduled
		// before this runs.
		activity.animTimer.schedule(activity.animTimerTask2, 400);
		if("0000000002".equals(activity.roleCode)){
			activity.animTimer.schedule(activity.animTimerTask3, 500); 
			activity.animTimer.schedule(activity.animTimerTask4, 600);
		}else if("0000000003".equals(activity.roleCode)){
			UserInfo userInfo = UserSession.getUserInfo(activity);
			if(userInfo!=null && userInfo.isValid()){
				activity.animTimer.schedule(activity.animTimerTask3, 500);
			}
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
		
	}

	@Override
	public void onAnimationStart(Animation animation) {
		
	}
}
