/*
 * Caches one product row's seven child views for reuse when the list recycles a row.
 */
package com.dalnebex.android.ui.investment.adapter;

import android.widget.TextView;

class ProductViewHolder {

    TextView titleView;
    TextView infoView;
    TextView riskView;
    TextView statusView;
    TextView periodView;
    TextView rateView;
    TextView minPriceView;

}
