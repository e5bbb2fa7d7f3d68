/*
 * Opens the activity's indexed contact dialog for the tapped contact, passing 1, and ignores rows
 * whose adapter item is null. The cast requires the adapter to hold BeanResponseContact items.
 */
package com.dalnebex.android.ui.my;

import android.view.View;
import android.widget.AdapterView;

import com.dalnebex.android.bean.BeanResponseContact;

class ContactItemClickListener implements AdapterView.OnItemClickListener {

	final ContactAddrFriendActivity activity;

	ContactItemClickListener(ContactAddrFriendActivity act) {
		activity = act;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		BeanResponseContact contact = (BeanResponseContact) parent.getItemAtPosition(position);

		if (contact != null) {
			activity.showIndexedContactDialog(contact, 1);
		}
	}
}
