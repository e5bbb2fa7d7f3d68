/*
 * Click handler for the institution preference screen; only the save button does anything,
 * starting an add task with the trimmed input name.
 */
package com.dalnebex.android.ui.my;

import android.view.View;

import com.common.lib.util.StringUtils;
import com.dalnebex.android.R;
import com.dalnebex.android.view.ToastUtil;

/**
 * 产品投顾配置项单击事件
 */
class InstitutionsClickListener implements View.OnClickListener {
	
	final InstitutionsPreferencesActivity activity;
	
	InstitutionsClickListener(InstitutionsPreferencesActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		
		int viewId = v.getId();
		switch (viewId) {
		
		case R.id.institutions_preference_save_btn:
			String inputName = this.activity.searchInput.getText().toString().trim();
			// Blank or whitespace-only input shows a hint toast and returns without sending a
			// request.
			if (StringUtils.isEmpty(inputName)) {
				ToastUtil.showToast(this.activity, this.activity.getString(R.string.hint_input_institution));
				return;
			}
			new InstitutionAddTask(this.activity, inputName).execute();
			break;
		default:
			break;
		}
	}

}
