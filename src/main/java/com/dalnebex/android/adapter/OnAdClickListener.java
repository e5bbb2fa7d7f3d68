/*
 * Receives the view of a tapped ad page from AdPagerAdapter.
 */
package com.dalnebex.android.adapter;

import android.view.View;

public interface OnAdClickListener {
    void onAdClick(View view);
}
