/*
 * Flips checkbox 0 on the activities preference screen and mirrors the change in the activity's
 * shared selectedIds, using the id of items entry 0.
 */
package com.dalnebex.android.ui.my;

import android.view.View;

import com.dalnebex.android.bean.CheckBoxListItem;

class ActivityToggle0Listener implements View.OnClickListener {

    final ActivitiesPreferenceActivity activity;

    ActivityToggle0Listener(ActivitiesPreferenceActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        // The checked state sets the direction: checked means untick and remove the id, unchecked
        // means tick and add it, so the box and the set change together.
        if(activity.checkBox0.isChecked()){
            activity.checkBox0.setChecked(false);
            activity.selectedIds.remove(((CheckBoxListItem) activity.items.get(0)).getId());
        }else{
            activity.checkBox0.setChecked(true);
            activity.selectedIds.add(((CheckBoxListItem) activity.items.get(0)).getId());
        }
    }

}
