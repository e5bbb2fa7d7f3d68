/*
 * Makes the industry list single-choice with deselect. Tapping the checked row unchecks it and
 * sets selectedId to an empty string. Tapping any other row clears every check, checks that row
 * and stores its id.
 */
package com.dalnebex.android.ui.editcard;

import android.view.View;
import android.widget.AdapterView;

class HangyeItemClickListener implements AdapterView.OnItemClickListener {

    final EditHangyeActivity activity;

    HangyeItemClickListener(final EditHangyeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (activity.industryItems.get(position).isChecked()) {
            activity.industryItems.get(position).setChecked(false);
            activity.selectedId = "";
        } else {
            activity.clearSelection();
            activity.industryItems.get(position).setChecked(true);
            activity.selectedId = activity.industryItems.get(position).getId();
        }

        // Redraws the list so the changed check marks show.
        activity.industryAdapter.notifyDataSetChanged();
    }

}
