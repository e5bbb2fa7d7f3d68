/*
 * Holds a draft row's title, tag and check box views so recycled rows skip findViewById.
 */
package com.dalnebex.android.adapter;

import android.widget.CheckBox;
import android.widget.TextView;

class DraftViewHolder {
	TextView titleView;
	TextView tagView;
	CheckBox checkBox;
}
