/*
 * Holds a row's name view and check box so recycled rows skip findViewById.
 */
package com.dalnebex.android.adapter;

import android.widget.CheckBox;
import android.widget.TextView;

class CheckBoxViewHolder {
	TextView nameView;
	CheckBox checkBox;
}
