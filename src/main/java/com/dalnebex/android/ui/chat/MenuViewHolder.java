/*
 * Caches the label TextView of one add-menu row so MenuAdapter can rebind it without a lookup.
 */
package com.dalnebex.android.ui.chat;

import android.widget.TextView;

class MenuViewHolder {
	TextView nameView;

	final MenuAdapter adapter;

	MenuViewHolder(final MenuAdapter adapter) {
		super();
		this.adapter = adapter;
	}
}
