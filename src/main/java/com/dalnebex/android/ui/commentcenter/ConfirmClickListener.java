/*
 * Handles the confirm button in ImageGridActivity. It appends the adapter's selected paths to the
 * static SelectedImages.selectedPaths, up to the activity's maxCount. It then saves
 * "choose_picture" as true, clears the dirty flag and finishes the activity.
 */
package com.dalnebex.android.ui.commentcenter;

import android.view.View;

import com.common.lib.util.PreferenceUtils;
import com.dalnebex.android.image.SelectedImages;

import java.util.ArrayList;

class ConfirmClickListener implements View.OnClickListener{
	final ImageGridActivity activity;
	ConfirmClickListener(ImageGridActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View arg0) {
		   ArrayList<String> strs = new ArrayList<String>();
	        // Copies the values of the adapter's selectedItems map; their order is the map's
	        // iteration order.
	        for(String str:activity.adapter.selectedItems.values()){
	            strs.add(str);
	        }
	        for(int i = 0 ; i<strs.size();i++){
	        	// The cap counts paths already in the shared list: with maxCount 3, two stored
	        	// paths and two new selections, only the first new one is added.
	        	if(SelectedImages.selectedPaths.size() < activity.maxCount){
	        		SelectedImages.selectedPaths.add(strs.get(i));
	        	}
	        	//增加数据
	        }
	        // A preference flag that picture selection was confirmed, for code elsewhere to read.
	        PreferenceUtils.save(activity, "choose_picture", true);
	        if(SelectedImages.dirty){
	        	// Clears the shared dirty flag before leaving.
	        	SelectedImages.dirty = false;
	        }
	        activity.finish();
	}
	
}
