/*
 * Flips checkbox 8 on the activities preference screen and mirrors the change in the activity's
 * shared selectedIds, using the id of items entry 8.
 */
package com.dalnebex.android.ui.my;

import android.view.View;

import com.dalnebex.android.bean.CheckBoxListItem;

class ActivityToggle8Listener implements View.OnClickListener {

    final ActivitiesPreferenceActivity activity;

    ActivityToggle8Listener(ActivitiesPreferenceActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A checked box is unticked and its id removed; an unchecked box is ticked and its id
        // added, so box and set stay in step.
        if(activity.checkBox8.isChecked()){
            activity.checkBox8.setChecked(false);
            activity.selectedIds.remove(((CheckBoxListItem) activity.items.get(8)).getId());
        }else{
            activity.checkBox8.setChecked(true);
            activity.selectedIds.add(((CheckBoxListItem) activity.items.get(8)).getId());
        }
    }

}
