/*
 * Handles a tap in the activity-type list by returning the tapped item's id and name to the caller
 * as a RESULT_OK intent and then closing the chooser. The adapter must hold CheckBoxListItem
 * objects, or the cast fails.
 */
package com.dalnebex.android.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dalnebex.android.bean.CheckBoxListItem;

class ActivityTypeClickListener implements AdapterView.OnItemClickListener {

    final ChooseActivityTypeActivity activity;

    ActivityTypeClickListener(ChooseActivityTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        CheckBoxListItem item = (CheckBoxListItem) parent.getItemAtPosition(position);
        Intent intent = new Intent();
        intent.putExtra("activity_type_code", item.getId());
        intent.putExtra("activity_type", item.getName());
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
