/*
 * Flips checkbox 4 on the activities preference screen and mirrors the change in the activity's
 * shared selectedIds, using the id of items entry 4.
 */
package com.dalnebex.android.ui.my;

import android.view.View;

import com.dalnebex.android.bean.CheckBoxListItem;

class ActivityToggle4Listener implements View.OnClickListener {

    final ActivitiesPreferenceActivity activity;

    ActivityToggle4Listener(ActivitiesPreferenceActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The box state picks the branch: checked removes the id and unticks, unchecked adds the
        // id and ticks, so each click reverses the last one.
        if(activity.checkBox4.isChecked()){
            activity.checkBox4.setChecked(false);
            activity.selectedIds.remove(((CheckBoxListItem) activity.items.get(4)).getId());
        }else{
            activity.checkBox4.setChecked(true);
            activity.selectedIds.add(((CheckBoxListItem) activity.items.get(4)).getId());
        }
    }

}
