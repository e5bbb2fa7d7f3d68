/*
 * View click handler whose onClick does nothing, so a view using it swallows clicks without any
 * effect.
 */
package com.dalnebex.android.ui.my;

import android.view.View;

class NoOpClickListener implements View.OnClickListener {
    final MyProfileFragment host;

    NoOpClickListener(MyProfileFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        //empty method body.
    }
}
