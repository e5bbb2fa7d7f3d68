/*
 * Makes the industry list act as a single-choice list: tapping a checked row unchecks it and
 * empties the selected id, while tapping an unchecked row clears every other selection before
 * checking it and storing its id.
 */
package com.dalnebex.android.ui.editcard;

import android.view.View;
import android.widget.AdapterView;

import com.dalnebex.android.bean.CheckBoxListItem;

class IndustryItemClickListener implements AdapterView.OnItemClickListener {

    EditJinronghangyeActivity activity;
    IndustryItemClickListener ( EditJinronghangyeActivity a ) {
        activity = a;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

        CheckBoxListItem item = (CheckBoxListItem) activity.items.get( position );
        if ( item.isChecked() ) {
            ((CheckBoxListItem) activity.items.get( position )).setChecked( false );
            activity.selectedIndustryId = "";
        } else {
            activity.clearSelections();
            ( (CheckBoxListItem) activity.items.get( position ) ).setChecked( true );
            activity.selectedIndustryId = ( (CheckBoxListItem) activity.items.get( position ) ).getId();
        }

        // Notified after each tap so the changed check marks are redrawn.
        activity.adapter.notifyDataSetChanged();
    }

}
