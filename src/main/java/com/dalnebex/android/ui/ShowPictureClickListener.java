/*
 * Click handler for ShowPictureActivity: a tap on the view with id iv_back finishes the activity,
 * and taps on any other view do nothing.
 */
package com.dalnebex.android.ui;

import android.view.View;

import com.dalnebex.android.R;

class ShowPictureClickListener implements View.OnClickListener {

    final ShowPictureActivity activity;

    ShowPictureClickListener( ShowPictureActivity activity ) {
        this.activity = activity;
    }

    @Override
    public void onClick( View v ) {
        switch( v.getId() ) {
            case R.id.iv_back:
                activity.finish();
                break;
        }
    }
}
