/*
 * Flips checkbox 6 on the activities preference screen and mirrors the change in the activity's
 * shared selectedIds, using the id of items entry 6.
 */
package com.dalnebex.android.ui.my;

import android.view.View;

import com.dalnebex.android.bean.CheckBoxListItem;

class ActivityToggle6Listener implements View.OnClickListener {

    final ActivitiesPreferenceActivity activity;

    ActivityToggle6Listener(ActivitiesPreferenceActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The checked state sets the direction: checked unticks and removes the id, unchecked
        // ticks and adds it, so box and set change together.
        if(activity.checkBox6.isChecked()){
            activity.checkBox6.setChecked(false);
            activity.selectedIds.remove(((CheckBoxListItem) activity.items.get(6)).getId());
        }else{
            activity.checkBox6.setChecked(true);
            activity.selectedIds.add(((CheckBoxListItem) activity.items.get(6)).getId());
        }

    }

}
