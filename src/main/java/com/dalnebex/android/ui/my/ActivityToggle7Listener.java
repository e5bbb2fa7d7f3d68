/*
 * Flips checkbox 7 on the activities preference screen and mirrors the change in the activity's
 * shared selectedIds, using the id of items entry 7.
 */
package com.dalnebex.android.ui.my;

import android.view.View;

import com.dalnebex.android.bean.CheckBoxListItem;

class ActivityToggle7Listener implements View.OnClickListener {

    final ActivitiesPreferenceActivity activity;

    ActivityToggle7Listener(ActivitiesPreferenceActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Checked means untick and remove the id; unchecked means tick and add it. The id comes
        // from items entry 7, cast to CheckBoxListItem.
        if(activity.checkBox7.isChecked()){
            activity.checkBox7.setChecked(false);
            activity.selectedIds.remove(((CheckBoxListItem) activity.items.get(7)).getId());
        }else{
            activity.checkBox7.setChecked(true);
            activity.selectedIds.add(((CheckBoxListItem) activity.items.get(7)).getId());
        }
    }

}
