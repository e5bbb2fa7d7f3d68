/*
 * Forwards a click on an ad page to the listener set on its AdPagerAdapter, and does nothing while
 * none is set. The listener is read at click time, so setting it after the pages are built still
 * takes effect.
 */
package com.dalnebex.android.adapter;

import android.view.View;

class AdPageClickListener implements View.OnClickListener {
    final AdPagerAdapter adapter;

    AdPageClickListener(AdPagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View arg0) {
        if (adapter.clickListener != null) adapter.clickListener.onAdClick(arg0);
    }
}
