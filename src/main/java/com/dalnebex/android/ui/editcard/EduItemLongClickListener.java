/*
 * On a long press of an education row, shows a confirmation dialog for deleting that entry. Its OK
 * button runs DeleteEduConfirmListener with the entry, and its cancel button runs
 * DeleteEduCancelListener. Rows whose item is null get no dialog.
 */
package com.dalnebex.android.ui.editcard;

import android.view.View;
import android.widget.AdapterView;

import com.dalnebex.android.bean.EduHistoryList.EduHistory;
import com.dalnebex.android.view.AlertDialogBuilder;

class EduItemLongClickListener implements AdapterView.OnItemLongClickListener {

    final EditEduListActivity activity;

    EduItemLongClickListener(final EditEduListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        final EduHistory eduHistory = (EduHistory) parent.getItemAtPosition(position);

        if (eduHistory != null) {
            final AlertDialogBuilder builder = new AlertDialogBuilder(activity);
            builder.setMessage("删除本条记录?");
            builder.setPositiveButton(android.R.string.ok, new DeleteEduConfirmListener(this, eduHistory));
            builder.setNegativeButton(android.R.string.cancel, new DeleteEduCancelListener(this));

            builder.create().show();
        }

        // Returning true marks the long press as consumed even when no dialog was shown, so no
        // ordinary item click follows it.
        return true;
    }

}
