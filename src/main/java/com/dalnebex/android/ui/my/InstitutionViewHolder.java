/*
 * Keeps the name label and delete button of one institution row so a recycled row can be rebound
 * without new lookups.
 */
package com.dalnebex.android.ui.my;

import android.widget.Button;
import android.widget.TextView;

/**
 * 投顾配置项视图
 */
class InstitutionViewHolder {
	
	TextView nameText;
	Button deleteButton;
	
	final InstitutionsAdapter adapter;
	InstitutionViewHolder(InstitutionsAdapter adapter) {
		this.adapter = adapter;
	}
}
