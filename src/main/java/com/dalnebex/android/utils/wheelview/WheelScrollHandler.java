/*
 * Animates one scroll frame per message. It advances the wheel's scroller, applies the movement
 * since the last frame through doScroll, and reposts the same message until the scroller finishes.
 */
package com.dalnebex.android.utils.wheelview;

import android.os.Handler;
import android.os.Message;

/**
 * 滚动Handler  
 */
class WheelScrollHandler extends Handler {
	final WheelView wheel;
	
	WheelScrollHandler(WheelView wheelView) {
		wheel = wheelView;
	}

    @Override
    public void handleMessage(Message msg) {
        wheel.scroller.computeScrollOffset();
        int currY = wheel.scroller.getCurrY();
        // Change since the last frame, e.g. last 130 and current 100 gives 30.
        int delta = wheel.lastScrollOffset - currY;
        wheel.lastScrollOffset = currY;
        
        if (delta != 0) {
        	wheel.doScroll(delta);
        }
        
        // Within a pixel of the end, it snaps to the final position and stops the scroller.
        if (Math.abs(currY - wheel.scroller.getFinalY()) < 1) {
            currY = wheel.scroller.getFinalY();
            wheel.scroller.forceFinished(true);
        }
        if (!wheel.scroller.isFinished()) {
            wheel.animationHandler.sendEmptyMessage(msg.what);
        } else if (msg.what == 0) {
        	wheel.justify();
        } else {
        	wheel.stopScrolling();
        }
    }

}
