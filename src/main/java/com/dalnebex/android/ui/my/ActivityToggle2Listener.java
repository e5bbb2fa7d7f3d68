/*
 * Flips checkbox 2 on the activities preference screen and mirrors the change in the activity's
 * shared selectedIds, using the id of items entry 2.
 */
package com.dalnebex.android.ui.my;

import android.view.View;

import com.dalnebex.android.bean.CheckBoxListItem;

class ActivityToggle2Listener implements View.OnClickListener {

    final ActivitiesPreferenceActivity activity;

    ActivityToggle2Listener(ActivitiesPreferenceActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The current checked state decides the direction: checked means remove the id, unchecked
        // means add it, with the box flipped to match.
        if(activity.checkBox2.isChecked()){
            activity.checkBox2.setChecked(false);
            activity.selectedIds.remove(((CheckBoxListItem) activity.items.get(2)).getId());
        }else{
            activity.checkBox2.setChecked(true);
            activity.selectedIds.add(((CheckBoxListItem) activity.items.get(2)).getId());
        }
    }

}
