/*
 * Holds the title, subtitle, icon and badge views of one row.
 */
package com.dalnebex.android.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ImageTextHolder {
	TextView title;
	TextView subtitle;
	ImageView icon;
    ImageView badge;
}
