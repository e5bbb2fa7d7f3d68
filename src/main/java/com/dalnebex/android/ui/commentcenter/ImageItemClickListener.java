/*
 * On a tap in ImageGridActivity's grid, it redraws the cells through notifyDataSetChanged on the
 * activity's adapter.
 */
package com.dalnebex.android.ui.commentcenter;

import android.view.View;
import android.widget.AdapterView;

class ImageItemClickListener implements android.widget.AdapterView.OnItemClickListener{
	final ImageGridActivity activity;
	ImageItemClickListener(ImageGridActivity activity){
		this.activity = activity;
	}
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		activity.adapter.notifyDataSetChanged();
	}
}
