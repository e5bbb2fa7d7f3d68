/*
 * Holds the views of one ad row along with the MenuItemAdapter that owns it. The owner is fixed
 * when the holder is created.
 */
package com.dalnebex.android.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class AdHolder {
    final MenuItemAdapter owner;
    ImageView icon;
    TextView title;
    TextView subtitle;
    LinearLayout container;
    TextView time;
    View divider;

    AdHolder(MenuItemAdapter owner) {
        this.owner = owner;
    }
}
