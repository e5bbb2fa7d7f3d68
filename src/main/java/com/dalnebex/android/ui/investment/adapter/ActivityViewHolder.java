/*
 * Caches one activity row's child views so a recycled row is rebound without looking them up
 * again.
 */
package com.dalnebex.android.ui.investment.adapter;

import android.widget.TextView;

import com.dalnebex.android.view.RoundAngleImageView;

class ActivityViewHolder {

    TextView titleView;
    TextView countView;
    TextView statusView;
    RoundAngleImageView imageView;
    TextView hostView;
    TextView dateView;

}
