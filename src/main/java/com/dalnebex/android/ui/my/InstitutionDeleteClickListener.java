/*
 * Click handler for an institution row's delete button; it starts a delete task for that row's
 * institution through the adapter's activity, and only when the institution has a non-empty id.
 */
package com.dalnebex.android.ui.my;

import android.view.View;

import com.common.lib.util.StringUtils;
import com.dalnebex.android.bean.InstitutionsPreferences;

/**
 * 删除投顾事件
 */
class InstitutionDeleteClickListener implements View.OnClickListener {

	private final InstitutionsPreferences institution;
	final InstitutionsAdapter adapter;
	
	InstitutionDeleteClickListener(InstitutionsAdapter adapter, InstitutionsPreferences info) {
		this.adapter = adapter;
		this.institution = info;
	}
	
	@Override
	public void onClick(View v) {

		if (StringUtils.isNotEmpty(institution.getId())) {
			new InstitutionDeleteTask(this.adapter.activity, this.institution).execute();
		}
	}

}
