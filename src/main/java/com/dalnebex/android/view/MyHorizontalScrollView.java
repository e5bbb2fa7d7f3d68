/*
 * A HorizontalScrollView that reports the direction of the first clear horizontal swipe in a
 * gesture to an OnStateChangeListener: a rightward swipe calls onStop and a leftward one calls
 * onStart. Both touch methods compare the move with downX/downY, which are saved on ACTION_DOWN in
 * onInterceptTouchEvent. A move counts only once its horizontal travel exceeds both the paging
 * touch slop and the vertical travel. moveEnabled limits the report to one per gesture, and only
 * ACTION_UP in onTouchEvent re-arms it.
 */
package com.dalnebex.android.view;

import android.content.Context;
import android.support.v4.view.ViewConfigurationCompat;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.HorizontalScrollView;

public class MyHorizontalScrollView extends HorizontalScrollView {
    private float downX;
    // 系统控件滑动的最小值
    private int touchSlop;
    private float downY;
    private OnStateChangeListener moveListener;
    private boolean moveEnabled = true;

    public MyHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The paging slop is scaled to screen density and serves as the minimum horizontal
        // distance for a swipe.
        touchSlop = ViewConfigurationCompat.getScaledPagingTouchSlop(ViewConfiguration.get(context));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        Log.d("MyHorizontalScrollView", "" + e.getAction());
        boolean isIntercept = false;
        switch (e.getAction()) {
            case MotionEvent.ACTION_UP:
                Log.d("MyHorizontalScrollView", "onInterceptTouchEvent ACTION_UP");
                break;
            case MotionEvent.ACTION_DOWN:
                // 获得当前按下的位置
                downX = e.getX();
                downY = e.getY();
                Log.d("MyHorizontalScrollView", "onInterceptTouchEvent ACTION_DOWN");
                break;
            case MotionEvent.ACTION_CANCEL:
                Log.d("MyHorizontalScrollView", "onInterceptTouchEvent ACTION_CANCEL");
                break;
            case MotionEvent.ACTION_MOVE:

                Log.d("MyHorizontalScrollView", "onInterceptTouchEvent ACTION_MOVE");
                // 获得当前移动的位置
                float moveX = e.getX();
                float xDiff = Math.abs(moveX - downX);

                float moveY = e.getY();
                float yDiff = Math.abs(moveY - downY);

                Log.d("MyHorizontalScrollView", "xDiff = " + xDiff + " yDiff =   " + yDiff + "    mTouchSlop" +
                        " = " + touchSlop);
                // 判断是否是水平方向滑动，如果水平方向滑动则拦截不向下传递
                if (xDiff > touchSlop && xDiff > yDiff) {
                    if (moveListener != null && moveEnabled) {
                        // Positive dx (the finger moved right) calls onStop, and negative dx calls
                        // onStart. For example, a press at x 300 that is now at 360 gives onStop.
                        if (moveX - downX > 0) {
                            moveListener.onStop();
                        } else {
                            moveListener.onStart();
                        }
                        // Blocks repeat reports in this gesture until ACTION_UP reaches
                        // onTouchEvent.
                        moveEnabled = false;
                    }

                } else {
                    // This move is not clearly horizontal, so the method returns false at once and
                    // skips the superclass, and the scroll view does not take the gesture from its
                    // children. With a slop of 16, a move of dx 10 and dy 2 ends here.
                    return isIntercept;
                }
                break;
            default:
                break;
        }
        // Horizontal moves and all other actions go to the superclass, which decides whether to
        // intercept and start scrolling.
        isIntercept = super.onInterceptTouchEvent(e);
        return isIntercept;
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        // Repeats the horizontal check for events delivered here once the scroll view owns the
        // gesture, using the downX/downY saved during interception. The check only notifies and
        // never stops the superclass from scrolling.
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_UP:
                // Re-arms the one-time report for the next gesture.
                moveEnabled = true;
                Log.d("MyHorizontalScrollView", "onTouchEvent ACTION_UP");
                break;
            case MotionEvent.ACTION_CANCEL:
                Log.d("MyHorizontalScrollView", "onTouchEvent ACTION_CANCEL");
                break;
            case MotionEvent.ACTION_DOWN:
                Log.d("MyHorizontalScrollView", "onTouchEvent ACTION_DOWN");
                break;
            case MotionEvent.ACTION_MOVE:
                Log.d("MyHorizontalScrollView", "onTouchEvent ACTION_MOVE");


                Log.d("MyHorizontalScrollView", "onInterceptTouchEvent ACTION_MOVE");
                // 获得当前移动的位置
                float moveX = motionEvent.getX();
                float xDiff = Math.abs(moveX - downX);

                float moveY = motionEvent.getY();
                float yDiff = Math.abs(moveY - downY);

                Log.d("MyHorizontalScrollView", "onTouchEvent xDiff = " + xDiff + " yDiff =   " + yDiff + "    " +
                        "mTouchSlop = " + touchSlop);
                // 判断是否是水平方向滑动，如果水平方向滑动则拦截不向下传递
                if (xDiff > touchSlop && xDiff > yDiff) {
                    if (moveListener != null && moveEnabled) {
                        if (moveX - downX > 0) {
                            moveListener.onStop();
                        } else {
                            moveListener.onStart();
                        }

                        moveEnabled = false;
                    }
                }
                break;
        }
        return super.onTouchEvent(motionEvent);
    }

    /**
     * Only one listener is kept, and null disables the reports.
     */
    public void setMoveListener(OnStateChangeListener listener) {
        moveListener = listener;
    }
}
