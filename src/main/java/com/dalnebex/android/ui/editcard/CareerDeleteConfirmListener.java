/*
 * Handles the positive button of the career delete prompt by starting a background delete of the
 * chosen entry through the parent's activity, then closing the dialog.
 */
package com.dalnebex.android.ui.editcard;

import android.content.DialogInterface;

import com.dalnebex.android.bean.CareerHistoryList;

class CareerDeleteConfirmListener implements DialogInterface.OnClickListener {

    private final CareerHistoryList.CareerHistory history;
    final CareerItemLongClickListener parent;

    CareerDeleteConfirmListener(CareerItemLongClickListener p, CareerHistoryList.CareerHistory h) {
        parent = p;
        history = h;
    }

    @Override
    public void onClick( DialogInterface dialog, int which ) {
        new CareerDeleteTask( parent.activity, history ).execute();
        dialog.dismiss();
    }

}
