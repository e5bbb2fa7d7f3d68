/*
 * Touch handler for the topic editor: it stops the parent from intercepting the gesture until the
 * finger lifts, then shows contentLayout only when contentEdit both has focus and is focusable.
 */
package com.dalnebex.android.ui.topic;

import android.view.MotionEvent;
import android.view.View;

class EditorTouchListener implements View.OnTouchListener {

    final Activity_TopicRelease activity;

    EditorTouchListener(Activity_TopicRelease activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // This is set on every event and released only on ACTION_UP, so the parent view cannot
        // take over a drag inside the editor.
        v.getParent().requestDisallowInterceptTouchEvent(true);
        // Masking drops the pointer index bits, so multi-touch events compare correctly too.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_UP:
                v.getParent().requestDisallowInterceptTouchEvent(false);
                break;
            default:
                break;
        }

        if (activity.contentEdit.hasFocus() && activity.contentEdit.isFocusable()) {
            activity.contentLayout.setVisibility(View.VISIBLE);
        } else {
            activity.contentLayout.setVisibility(View.GONE);
        }
        // Returning false lets the view still process the touch itself.
        return false;
    }

}
