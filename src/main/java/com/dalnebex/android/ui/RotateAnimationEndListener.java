/*
 * Drives the closing sequence started by the rotate button. When the rotation starts, it schedules
 * timer tasks 5 to 8 at 300 to 600 ms, depending on the role code. When the rotation ends, it
 * finishes the activity with R.anim.activity_exit as the transition.
 */
package com.dalnebex.android.ui;

import android.view.animation.Animation;

import com.dalnebex.android.R;
import com.dalnebex.android.bean.UserInfo;
import com.dalnebex.android.session.UserSession;

class RotateAnimationEndListener implements Animation.AnimationListener{
	final RotateButtonClickListener owner;
	
	RotateAnimationEndListener(RotateButtonClickListener owner){
		this.owner=owner;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		owner.activity.finish();
		owner.activity.overridePendingTransition(R.anim.activity_exit, 0);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
		
	}

	@Override
	public void onAnimationStart(Animation anmi) {
		//延时依次播放各按钮的动画
		try {
		owner.activity.animTimer.schedule(owner.activity.animTimerTask5, 300);
		owner.activity.animTimer.schedule(owner.activity.animTimerTask6, 400);
		// Role "0000000002" schedules tasks 7 and 8. "0000000003" schedules task 7 only when the
		// stored user info is valid. Any other code schedules neither. A throw from any schedule
		// call skips the calls after it.
		if("0000000002".equals(owner.activity.roleCode)){
			owner.activity.animTimer.schedule(owner.activity.animTimerTask7, 500); 
			owner.activity.animTimer.schedule(owner.activity.animTimerTask8, 600);
		}else if("0000000003".equals(owner.activity.roleCode)){
			UserInfo userInfo = UserSession.getUserInfo(owner.activity);
			if(userInfo!=null && userInfo.isValid()){
				owner.activity.animTimer.schedule(owner.activity.animTimerTask7, 500);
			}
		}
		} catch (IllegalStateException e) {
			// The button animations were already scheduled when the rotation first started.
		}
	}
}
