/*
 * Holds the name and icon views of one preference menu row so the row can be reused.
 */
package com.dalnebex.android.ui.my;

import android.widget.ImageView;
import android.widget.TextView;

class FinancialMenuViewHolder {
    TextView nameView;
    ImageView iconView;
}
