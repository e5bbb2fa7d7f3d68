/*
 * Flips checkbox 9 on the activities preference screen and mirrors the change in the activity's
 * shared selectedIds, using the id of items entry 9.
 */
package com.dalnebex.android.ui.my;

import android.view.View;

import com.dalnebex.android.bean.CheckBoxListItem;

class ActivityToggle9Listener implements View.OnClickListener {

    final ActivitiesPreferenceActivity activity;

    ActivityToggle9Listener(ActivitiesPreferenceActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The current checked state decides the direction: checked removes the id, unchecked adds
        // it, with the box flipped to match each time.
        if(activity.checkBox9.isChecked()){
            activity.checkBox9.setChecked(false);
            activity.selectedIds.remove(((CheckBoxListItem) activity.items.get(9)).getId());
        }else{
            activity.checkBox9.setChecked(true);
            activity.selectedIds.add(((CheckBoxListItem) activity.items.get(9)).getId());
        }
    }

}
