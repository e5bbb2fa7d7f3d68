package com.dalnebex.android.ui.namecard;

import android.view.View;

class SaveCardClickListener implements View.OnClickListener {
    final SuperNameCardActivity activity;

    SaveCardClickListener(SuperNameCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Saves a picture of the card to the album.
        activity.saveCardToAlbum();
    }
}
