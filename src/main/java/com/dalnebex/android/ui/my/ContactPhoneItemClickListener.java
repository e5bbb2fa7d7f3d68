/*
 * Looks up details for the phone number of the tapped entry in one contact's map list by starting
 * ContactDetailTask with it.
 */
package com.dalnebex.android.ui.my;

import android.view.View;
import android.widget.AdapterView;

import com.dalnebex.android.bean.BeanResponseContact;
import com.dalnebex.android.bean.BeanResponseContactmap;

class ContactPhoneItemClickListener implements AdapterView.OnItemClickListener {

	final ContactAddrFriendActivity activity;

	private final BeanResponseContact contact;

	ContactPhoneItemClickListener(ContactAddrFriendActivity act, BeanResponseContact con) {
		activity = act;

		contact = con;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		// As with the card list, position must line up with the order of
		// getBeanResponseContactmaps().
		String phoneNumber = ((BeanResponseContactmap) contact.getBeanResponseContactmaps().get(position)).getPhone();

		new ContactDetailTask(activity, phoneNumber).execute();
	}
}
