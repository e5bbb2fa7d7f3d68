/*
 * Click handler that forwards a tap to the builder's sixthListener, passing the TipDialog and
 * BUTTON_POSITIVE as the button code.
 */
package com.dalnebex.android.view;

import android.app.Dialog;
import android.view.View;

class ThirdButtonClickListener implements View.OnClickListener {
    final DialogBuilder builder;
    private final TipDialog item;

    ThirdButtonClickListener(DialogBuilder builder, TipDialog item) {
        this.builder = builder;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        builder.sixthListener.onClick(item, Dialog.BUTTON_POSITIVE);
    }
}
