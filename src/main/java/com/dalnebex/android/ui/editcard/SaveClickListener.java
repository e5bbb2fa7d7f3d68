/*
 * Builds a bracketed, quoted list string from the activity's selectedIds and starts a
 * SaveAttributeTask with it; nothing happens when no id is selected.
 */
package com.dalnebex.android.ui.editcard;

import android.view.View;

//保存属性点击后调用此方法
class SaveClickListener implements View.OnClickListener {
	final EditAttributeActivity activity;

	SaveClickListener(EditAttributeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		//检查已选择属性项(Id)是否为0
		if (activity.selectedIds == null || activity.selectedIds.size() == 0) {
			return;
		}

		//得到以逗号分隔的id字符串，并且需要在此增加双引号
		String selectIds = " ";
		for (String s : activity.selectedIds) {
			selectIds += "\"" + s + "\",";
		}

		//在新字符串首位增加中括号，并且去掉末尾多余的逗号
		selectIds = "[" + selectIds.substring(0, selectIds.length() - 1) + "]";

		//上传选中项ID字符串
		SaveAttributeTask saveAttributeTask = new SaveAttributeTask(activity, selectIds);

		//执行异步任务保存属性
		saveAttributeTask.execute();
	}
}
