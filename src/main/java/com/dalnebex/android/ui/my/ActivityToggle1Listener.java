/*
 * Flips checkbox 1 on the activities preference screen and mirrors the change in the activity's
 * shared selectedIds, using the id of items entry 1.
 */
package com.dalnebex.android.ui.my;

import android.view.View;

import com.dalnebex.android.bean.CheckBoxListItem;

class ActivityToggle1Listener implements View.OnClickListener {

    final ActivitiesPreferenceActivity activity;

    ActivityToggle1Listener(ActivitiesPreferenceActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A checked box is unticked and its id removed; an unchecked box is ticked and its id
        // added, so the box and the set never drift apart.
        if(activity.checkBox1.isChecked()){
            activity.checkBox1.setChecked(false);
            activity.selectedIds.remove(((CheckBoxListItem) activity.items.get(1)).getId());
        }else{
            activity.checkBox1.setChecked(true);
            activity.selectedIds.add(((CheckBoxListItem) activity.items.get(1)).getId());
        }
    }

}
