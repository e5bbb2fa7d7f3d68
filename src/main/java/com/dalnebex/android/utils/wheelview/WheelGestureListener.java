/*
 * Turns touch gestures into wheel motion. A drag scrolls the wheel directly. A fling starts the
 * wheel's scroller and posts message 0 so WheelScrollHandler animates it. A touch during motion
 * stops the scroller.
 */
package com.dalnebex.android.utils.wheelview;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * 手势监听器
 *
 */
class WheelGestureListener extends GestureDetector.SimpleOnGestureListener {
	final WheelView wheel;
	
	WheelGestureListener(WheelView wheelView) {
		wheel = wheelView;
	}

	@Override
    public boolean onDown(MotionEvent e) {
        // A touch while the wheel is moving halts the scroller and drops queued frame messages. It
        // returns true to claim the gesture; otherwise it returns false.
        if (wheel.isScrolling) {
        	wheel.scroller.forceFinished(true);
        	wheel.clearMessages();
            return true;
        }
        return false;
    }
	
    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
    	wheel.startScrolling();
        // distanceY is negated so that a finger moving down gives a positive scroll offset.
        wheel.doScroll((int)-distanceY);
        return true;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // Absolute pixel position where the fling starts; for example row 3 at 40px with offset 10
        // gives 130.
        wheel.lastScrollOffset = wheel.currentItem * wheel.getItemHeight() + wheel.scrollOffset;
        // Cyclic wheels allow the full int range both ways; others stop between 0 and itemCount ×
        // itemHeight.
        int maxY = (wheel.cyclic? 0x7FFFFFFF : wheel.adapter.getItemsCount() * wheel.getItemHeight());
        int minY = (wheel.cyclic? -maxY : 0);
        // Velocity is negated to match the drag sign and halved to damp the fling.
        wheel.scroller.fling(0, wheel.lastScrollOffset, 0, (int)-velocityY / 2, 0, 0, minY, maxY);
        wheel.setNextMessage(0);
        return true;
    }

}
