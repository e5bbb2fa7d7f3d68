/*
 * On save, builds a bracketed list of quoted selected ids and starts XingquSaveTask with it.
 */
package com.dalnebex.android.ui.editcard;

import android.view.View;

import java.util.Iterator;

class XingquSaveClickListener implements View.OnClickListener {
	final EditXingquActivity activity;

	XingquSaveClickListener(EditXingquActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Nothing is sent when no id is selected.
		if (activity.selectedIds == null || activity.selectedIds.size() == 0) {
			return;
		}

		// The text starts with a space that ends up inside the brackets; ids x and y give [
		// "x","y"] after the trailing comma is cut.
		String xingqus = " ";
		for (Iterator<String> iterator = activity.selectedIds.iterator(); iterator.hasNext();) {
			String id = iterator.next();
			xingqus += "\"" + id + "\",";
		}
		xingqus = "[" + xingqus.substring(0, xingqus.length() - 1) + "]";
		XingquSaveTask task = new XingquSaveTask(activity, xingqus);
		task.execute();
	}
	
}
