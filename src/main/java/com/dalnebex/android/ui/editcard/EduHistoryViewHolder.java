/*
 * Keeps the three text views of one education row, so EduHistoryAdapter can refill a recycled row
 * without looking them up again.
 */
package com.dalnebex.android.ui.editcard;

import android.widget.TextView;

class EduHistoryViewHolder {

    final EduHistoryAdapter adapter;
    TextView schoolView;
    TextView specialtyView;
    TextView periodView;

    EduHistoryViewHolder(final EduHistoryAdapter adapter) {
        this.adapter = adapter;
    }

}
