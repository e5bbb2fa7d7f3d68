/*
 * Routes clicks on three rows of the contact editing screen to their editors: lx_zhanghao opens
 * SetEmailActivity, lx_bang_ding opens ChangePhoneFirstActivity and lx_mail_addr_layout opens
 * EditYoujiAddrActivity.
 */
package com.dalnebex.android.ui.editcard;

import android.content.Intent;
import android.view.View;

import com.dalnebex.android.R;
import com.dalnebex.android.ui.my.ChangePhoneFirstActivity;
import com.dalnebex.android.ui.my.SetEmailActivity;

class ContactClickListener implements View.OnClickListener {

    EditLianxiActivity activity;

    ContactClickListener(EditLianxiActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View view) {
        Intent intent = null;
        switch ( view.getId() ) {
            case R.id.lx_zhanghao:
                intent = new Intent( activity, SetEmailActivity.class );
                break;
            case R.id.lx_bang_ding:
                intent = new Intent( activity, ChangePhoneFirstActivity.class );
                break;
            case R.id.lx_mail_addr_layout:
                intent = new Intent( activity, EditYoujiAddrActivity.class );
                break;
        }
        // Any other view id leaves the intent null, so the click does nothing; known ids launch
        // with request code 100 so the result returns to the activity.
        if ( intent != null ) {
            activity.startActivityForResult( intent, 100 );
        }
    }

}
