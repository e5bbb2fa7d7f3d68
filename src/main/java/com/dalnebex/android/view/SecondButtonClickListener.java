/*
 * Click handler that forwards a tap to the builder's fifthListener, passing the TipDialog and
 * BUTTON_POSITIVE as the button code.
 */
package com.dalnebex.android.view;

import android.app.Dialog;
import android.view.View;

class SecondButtonClickListener implements View.OnClickListener {
    final DialogBuilder builder;
    private final TipDialog item;

    SecondButtonClickListener(DialogBuilder builder, TipDialog item) {
        this.builder = builder;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        builder.fifthListener.onClick(item, Dialog.BUTTON_POSITIVE);
    }
}
