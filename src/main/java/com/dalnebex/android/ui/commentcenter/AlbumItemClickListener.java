/*
 * Handles a tap in ChoosePicActivity's album grid. It opens ImageGridActivity with the tapped
 * album's images as the "imagelist" extra, then closes the album chooser.
 */
package com.dalnebex.android.ui.commentcenter;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

/**
 * 监听Item如果点击 转到下一个界面
 *
 */
class AlbumItemClickListener implements android.widget.AdapterView.OnItemClickListener{
	final ChoosePicActivity activity;
	AlbumItemClickListener(ChoosePicActivity activity){
		this.activity = activity;
	}
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
			long arg3) {
		Intent intent = new Intent(activity,ImageGridActivity.class);
		// arg2 is the tapped position in activity.albums; the cast requires that album's images
		// list to be Serializable at run time.
		intent.putExtra("imagelist",(Serializable)activity.albums.get(arg2).images);
		activity.startActivity(intent);
		// Finishing here means backing out of ImageGridActivity does not return to the album
		// chooser.
		activity.finish();
	}
}
