/*
 * Flips checkbox 3 on the activities preference screen and mirrors the change in the activity's
 * shared selectedIds, using the id of items entry 3.
 */
package com.dalnebex.android.ui.my;

import android.view.View;

import com.dalnebex.android.bean.CheckBoxListItem;

class ActivityToggle3Listener implements View.OnClickListener {

    final ActivitiesPreferenceActivity activity;

    ActivityToggle3Listener(ActivitiesPreferenceActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        // Checked means untick and remove the id; unchecked means tick and add it.
        // SubmitActivitiesListener later reads the resulting set.
        if(activity.checkBox3.isChecked()){
            activity.checkBox3.setChecked(false);
            activity.selectedIds.remove(((CheckBoxListItem) activity.items.get(3)).getId());
        }else{
            activity.checkBox3.setChecked(true);
            activity.selectedIds.add(((CheckBoxListItem) activity.items.get(3)).getId());
        }
    }

}
