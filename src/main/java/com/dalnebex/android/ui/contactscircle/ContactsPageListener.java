/*
 * Reconfigures the contacts fragment's primary top button whenever a tab is selected. Tab 0 hands
 * control back to the fragment's initTopButtons; any other index swaps the icon and makes the
 * button open the group info form.
 */
package com.dalnebex.android.ui.contactscircle;

import com.dalnebex.android.R;
import com.dalnebex.android.view.OnTabSelectedListener;

class ContactsPageListener implements OnTabSelectedListener {

    final ContactsCircleFragment fragment;

    ContactsPageListener(ContactsCircleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTabSelected(int i) {
        if (i == 0) {
            fragment.initTopButtons();
        } else {
            fragment.getPrimaryTopIcon().setImageResource(R.drawable.top_my_createcard_selector);
            fragment.getPrimaryTopButton().setOnClickListener(new FillInGroupClickListener(this));
        }
    }

}
