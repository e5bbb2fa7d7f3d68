/*
 * Holds the three text views of one career row so the adapter can refill a recycled row without
 * looking them up again.
 */
package com.dalnebex.android.ui.editcard;

import android.widget.TextView;

class CareerHistoryViewHolder {
    final CareerHistoryAdapter adapter;
    TextView companyView;
    TextView periodView;
    TextView positionView;

    CareerHistoryViewHolder( CareerHistoryAdapter adapter ) {
        this.adapter = adapter;
    }
}
