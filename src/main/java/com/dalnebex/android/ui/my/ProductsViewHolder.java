/*
 * Caches one row's name text and check box for the recycled rows of ProductsPreferenceAdapter.
 */
package com.dalnebex.android.ui.my;

import android.widget.CheckBox;
import android.widget.TextView;

class ProductsViewHolder {
    TextView nameText;
    CheckBox checkBox;
}
