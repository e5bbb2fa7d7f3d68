/*
 * Switches ImageGridActivityNew to the album tapped in the popup list, rebuilds the grid for it
 * and closes the popup.
 */
package com.dalnebex.android.ui.commentcenter;

import android.view.View;
import android.widget.AdapterView;

//监听ListView选择相册后跳转到相应的相册内
 class AlbumSelectListener implements AdapterView.OnItemClickListener{

	final ImageGridActivityNew activity;
	
	AlbumSelectListener(ImageGridActivityNew activity){
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int index, long arg3) {
		  // images and currentAlbum must both be set before refreshGrid, which builds the new
		  // adapter from images and the title from currentAlbum.name.
		  activity.images = activity.albums.get(index).images;
		  activity.currentAlbum = activity.albums.get(index);
		  activity.refreshGrid();
		  // Dismissing triggers PopupDismissListener, which resets the album button's background.
		  activity.albumPopup.dismiss();
	}
	
}
