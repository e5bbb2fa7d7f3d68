/*
 * Touch listener set on the welcome pager's last page. A leftward drag of more than 100 pixels
 * closes the tour when it was opened from the about screen.
 */
package com.dalnebex.android.ui.welcome;

import android.view.MotionEvent;
import android.view.View;

import com.dalnebex.android.R;

class GuideTouchListener implements View.OnTouchListener {

    final Activity_Welcome activity;

    GuideTouchListener(Activity_Welcome activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            // There is no break, so a down event also runs the move check, where the gap is 0 and
            // nothing fires.
            case MotionEvent.ACTION_DOWN:
                activity.downX = event.getX();
            case MotionEvent.ACTION_MOVE:
                if (activity.downX - event.getX() > 100 && !activity.swiping) {
                    activity.swiping = true;

                    if (activity.fromAbout) {
                        activity.finish();
                        activity.overridePendingTransition(R.anim.guide_in, R.anim.guide_out);
                        activity.swiping = false;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            default:
                break;
        }
        // Returning false leaves the event to the ViewPager.
        return false;
    }
}
