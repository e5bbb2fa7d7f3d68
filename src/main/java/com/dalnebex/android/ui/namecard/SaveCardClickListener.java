package com.dalnebex.android.ui.namecard;

import android.view.View;

class SaveCardClickListener implements View.OnClickListener {
    final SuperNameCardActivity activity;

    SaveCardClickListener(SuperNameCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Reload runs initHandler again rather than loading the card directly.
        activity.initHandler();
    }
}
