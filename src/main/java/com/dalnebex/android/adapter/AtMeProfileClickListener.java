/*
 * Hands the @-me entry bound to a row to the adapter's item action listener when that row's action
 * area is tapped. The listener is read at click time, not captured when the row is bound.
 */
package com.dalnebex.android.adapter;

import android.view.View;

import com.dalnebex.android.bean.BeanAtMeLists;

class AtMeProfileClickListener implements View.OnClickListener {
    final AtMeListAdapter adapter;
    private final BeanAtMeLists.AtMeList atMeItem;

    AtMeProfileClickListener(AtMeListAdapter adapter, BeanAtMeLists.AtMeList atMeItem) {
        this.adapter = adapter;
        this.atMeItem = atMeItem;
    }

    @Override
    public void onClick(View view) {
        adapter.itemActionListener.onAtMeItemClick(atMeItem);
    }
}
