/*
 * Holds the avatar, name and action button views of one blacklist row, so BlacklistAdapter looks
 * them up only when a row is inflated.
 */
package com.dalnebex.android.ui.my;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder {

	final BlacklistAdapter adapter;
	ImageView avatar;
	TextView nameText;
	Button actionButton;
	
	ViewHolder(BlacklistAdapter adapter){
		this.adapter = adapter;
	}
}
