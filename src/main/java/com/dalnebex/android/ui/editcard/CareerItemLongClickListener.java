/*
 * On a long press in the career list, asks the user to confirm deleting that entry with a fixed
 * prompt; the confirm button starts the delete through the confirm listener and the cancel button
 * just closes the dialog.
 */
package com.dalnebex.android.ui.editcard;

import android.view.View;
import android.widget.AdapterView;

import com.dalnebex.android.bean.CareerHistoryList;
import com.dalnebex.android.view.AlertDialogBuilder;

class CareerItemLongClickListener implements AdapterView.OnItemLongClickListener {

    EditJobListActivity activity;

    CareerItemLongClickListener(EditJobListActivity a) {
        activity = a;
    }


    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        CareerHistoryList.CareerHistory history = (CareerHistoryList.CareerHistory) parent.getItemAtPosition( position );
        if ( history != null ) {
            AlertDialogBuilder alert = new AlertDialogBuilder( activity );
            alert.setMessage( "删除本条记录?" );
            alert.setPositiveButton( android.R.string.ok, new CareerDeleteConfirmListener( this, history ) );
            alert.setNegativeButton( android.R.string.cancel, new CareerDeleteCancelListener( this ) );
            alert.create().show();
        }
        // Returns true even when the row holds no entry, so the long press is always consumed.
        return true;
    }

}
