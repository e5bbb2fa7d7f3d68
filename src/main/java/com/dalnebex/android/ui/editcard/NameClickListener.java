/*
 * Decides how a name save proceeds: when zhiwuVerified is the string 2 and the edited text differs
 * from originalName, a warning dialog asks for confirmation first; otherwise the name is saved at
 * once.
 */
package com.dalnebex.android.ui.editcard;

import android.view.View;

import com.dalnebex.android.R;
import com.dalnebex.android.view.AlertDialogBuilder;

class NameClickListener implements View.OnClickListener {

    EditNameActivity activity;

    NameClickListener(EditNameActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View view) {
        // Comparing through the constant lets zhiwuVerified be null, and short-circuiting means
        // originalName is only read when zhiwuVerified is 2.
        if ( "2".equals( activity.zhiwuVerified ) && !activity.originalName.equals( activity.nameEdit.getText().toString() ) ) {
            AlertDialogBuilder alert = new AlertDialogBuilder( activity );
            alert.setMessage( R.string.alert_card_has_verified );
            alert.setPositiveButton( android.R.string.ok, new NameConfirmListener( this ) );
            alert.setNegativeButton( android.R.string.cancel, new NameCancelListener( this ) );
            alert.create().show();
        } else {
            activity.saveName();
        }
    }

}
