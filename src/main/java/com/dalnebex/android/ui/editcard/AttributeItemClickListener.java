/*
 * Toggles an attribute in the edit-attribute list when the user taps it, keeping the item's
 * checked flag and the activity's selectedIds in step. At most three items can be selected. A tap
 * on a fourth unchecked item changes nothing, yet the activity's visibility, confirm button and
 * adapter are still refreshed.
 */
package com.dalnebex.android.ui.editcard;

import android.view.View;
import android.widget.AdapterView;

import com.dalnebex.android.bean.CheckBoxListItem;

/**
 * 点击单个属性值时调用此方法
 */
class AttributeItemClickListener implements AdapterView.OnItemClickListener {
	final EditAttributeActivity activity;

	AttributeItemClickListener(EditAttributeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		if (activity.attributeItems.get((int) position).isChecked()) {
			//如果需要取消点中状态时
			activity.attributeItems.get((int) position).setChecked(false);

			//移除id值
			activity.selectedIds.remove(activity.attributeItems.get((int) position).getId());
		} else {
			//如果需要选择时需检查已选中数目是否已达上限(3)
			if (activity.selectedIds.size() < 3) {
				//设置checked状态为true
				activity.attributeItems.get((int) position).setChecked(true);

				//添加点中项的id
				activity.selectedIds.add(activity.attributeItems.get((int) position).getId());
			}
		}

		//控件状态刷新
		activity.refreshVisibility();
		activity.updateConfirmEnabled();

		//适配器刷新
		activity.attributeAdapter.notifyDataSetChanged();
	}
}
