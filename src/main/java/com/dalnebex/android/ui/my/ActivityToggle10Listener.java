/*
 * Flips checkbox 10 on the activities preference screen and keeps the activity's shared
 * selectedIds in step, using the id of items entry 10.
 */
package com.dalnebex.android.ui.my;

import android.view.View;

import com.dalnebex.android.bean.CheckBoxListItem;

class ActivityToggle10Listener implements View.OnClickListener {

    final ActivitiesPreferenceActivity activity;

    ActivityToggle10Listener(ActivitiesPreferenceActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Checked means untick and remove the id; unchecked means tick and add it. items needs an
        // entry at index 10 for either branch to work.
        if(activity.checkBox10.isChecked()){
            activity.checkBox10.setChecked(false);
            activity.selectedIds.remove(((CheckBoxListItem) activity.items.get(10)).getId());
        }else{
            activity.checkBox10.setChecked(true);
            activity.selectedIds.add(((CheckBoxListItem) activity.items.get(10)).getId());
        }
    }

}
