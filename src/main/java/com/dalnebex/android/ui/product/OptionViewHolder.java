/*
 * Caches the option text view so recycled option rows skip findViewById.
 */
package com.dalnebex.android.ui.product;

import android.widget.TextView;

class OptionViewHolder {

    TextView textView;
}
