/*
 * Returns the tapped area code to the caller of Activity_ChooseAreaCode with RESULT_OK and closes
 * that screen.
 */
package com.dalnebex.android.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dalnebex.android.bean.BeanAreaCode;

/**
 * 区号列表点击: 把选中的区号以 "beanAreaCode" 返回给调用者
 */
class AreaCodeItemClickListener implements AdapterView.OnItemClickListener {

	final Activity_ChooseAreaCode activity;

	AreaCodeItemClickListener(Activity_ChooseAreaCode activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The position indexes activity.areaCodes directly, so that list must be in the adapter's
		// row order.
		BeanAreaCode areaCode = activity.areaCodes.get(position);
		Intent data = new Intent();
		data.putExtra("beanAreaCode", areaCode);
		activity.setResult(Activity_ChooseAreaCode.RESULT_OK, data);
		activity.finish();
	}
}
