/*
 * Opens the name-card screen for the account behind the tapped row of one contact's entries, then
 * closes the indexed contact dialog.
 */
package com.dalnebex.android.ui.my;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dalnebex.android.bean.BeanResponseContact;
import com.dalnebex.android.bean.BeanResponseContactmap;
import com.dalnebex.android.ui.namecard.SuperNameCardActivity;

class ContactCardItemClickListener implements AdapterView.OnItemClickListener {

	final ContactAddrFriendActivity activity;

	private final BeanResponseContact contact;

	ContactCardItemClickListener(ContactAddrFriendActivity act, BeanResponseContact con) {
		activity = act;

		contact = con;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		// The list position indexes straight into the contact's map list, so the adapter rows must
		// be in the same order as getBeanResponseContactmaps().
		String accountId = ((BeanResponseContactmap) contact.getBeanResponseContactmaps().get(position)).getAcountid();
		
		Intent intent = new Intent(activity, SuperNameCardActivity.class);
		intent.putExtra(".visited_accountId", accountId);
		activity.startActivity(intent);
		activity.indexedContactDialog.dismiss();
	}
}
