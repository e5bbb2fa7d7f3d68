/*
 * Opens EditShanchangActivity from the identity screen. It starts it for a result under request
 * code 101, so the identity screen's result handler receives the outcome.
 */
package com.dalnebex.android.ui.editcard;

import android.content.Intent;
import android.view.View;

class ShanchangClickListener implements View.OnClickListener {

    final EditIdentityAuthActivity activity;

    ShanchangClickListener(final EditIdentityAuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        final Intent intent = new Intent(activity, EditShanchangActivity.class);
        activity.startActivityForResult(intent, 101);
    }

}
