/*
 * On a tap in ImageGridActivityNew's grid, it redraws all cells by calling notifyDataSetChanged on
 * the activity's current adapter.
 */
package com.dalnebex.android.ui.commentcenter;

import android.view.View;
import android.widget.AdapterView;

//ItemClick时刷新Adapter
 class AlbumItemClickListener2 implements android.widget.AdapterView.OnItemClickListener{
	final ImageGridActivityNew activity;
	
	AlbumItemClickListener2(ImageGridActivityNew activity){
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		// Reads activity.adapter at click time, so it follows the adapter that refreshGrid last
		// installed.
		activity.adapter.notifyDataSetChanged();
	}
	
}
