/*
 * Flips checkbox 5 on the activities preference screen and mirrors the change in the activity's
 * shared selectedIds, using the id of items entry 5.
 */
package com.dalnebex.android.ui.my;

import android.view.View;

import com.dalnebex.android.bean.CheckBoxListItem;

class ActivityToggle5Listener implements View.OnClickListener {

    final ActivitiesPreferenceActivity activity;

    ActivityToggle5Listener(ActivitiesPreferenceActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Checked means untick and remove the id; unchecked means tick and add it, keeping the box
        // and selectedIds in agreement.
        if(activity.checkBox5.isChecked()){
            activity.checkBox5.setChecked(false);
            activity.selectedIds.remove(((CheckBoxListItem) activity.items.get(5)).getId());
        }else{
            activity.checkBox5.setChecked(true);
            activity.selectedIds.add(((CheckBoxListItem) activity.items.get(5)).getId());
        }
    }

}
