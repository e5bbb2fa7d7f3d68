/*
 * Starts ManageConfirmSubmitTask when confirm is tapped, after making sure idList holds an upload
 * flag for each image.
 */
package com.dalnebex.android.ui.activity;

import android.view.View;

import java.util.LinkedList;

class ManageConfirmClickListener implements View.OnClickListener {
	final ActivityManageConfirmActivity activity;
	
	ManageConfirmClickListener(ActivityManageConfirmActivity activity) {
		this.activity = activity;
	}
	
    @Override
    public void onClick(View v) {
        // A null or empty idList is filled with imagePathCount zeros, marking every image as not
        // uploaded. A non-empty list keeps its flags, so a retry skips images already uploaded.
        if (activity.idList == null || activity.idList.size() == 0) {
            activity.idList = new LinkedList<Integer>();
            for (int i = 0; i < activity.imagePathCount; i++) {
                activity.idList.add(0);
            }
        }
        ManageConfirmSubmitTask task = new ManageConfirmSubmitTask(activity);
        task.execute();
    }
}
