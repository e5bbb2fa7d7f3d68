/*
 * Click handler for a contact row's action button; it opens one of two dialogs on the owning
 * activity, chosen by the contact's show type.
 */
package com.dalnebex.android.ui.my;

import android.view.View;

import com.dalnebex.android.bean.BeanResponseContact;

/**
 * 项目item按钮单击事件
 */
class ContactActionClickListener implements View.OnClickListener {

	private final BeanResponseContact contact;
	final ContactAddrFriendAdapter adapter;
	
	ContactActionClickListener(ContactAddrFriendAdapter adapter, BeanResponseContact contact) {
		this.adapter = adapter;
		this.contact = contact;
	}

	@Override
	public void onClick(View v) {
		
		// Show type 077001 opens the plain contact dialog and 077003 opens the indexed dialog at
		// index 0; any other value, including null, does nothing.
		if ("077001".equals(contact.getShowType())) {
			adapter.activity.showContactDialog(contact);
		} else if ("077003".equals(contact.getShowType())) {
			adapter.activity.showIndexedContactDialog(contact, 0);
		}
	}

}
