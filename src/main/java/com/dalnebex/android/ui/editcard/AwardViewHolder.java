/*
 * Holds the four child views of one award row, so the adapter skips repeated lookups when a row is
 * reused.
 */
package com.dalnebex.android.ui.editcard;

import android.widget.ImageView;
import android.widget.TextView;

class AwardViewHolder {

	final AwardListAdapter owner;

	AwardViewHolder(AwardListAdapter owner) {
		this.owner = owner;
	}

	ImageView image;
	TextView title;
	TextView address;
	TextView year;
	
}
