/*
 * Opens SuperNameCardActivity for a notice's publisher, passing the publisher's account id as the
 * ".visited_accountId" extra and starting it from the adapter's context. NoticeAdapter attaches a
 * fresh instance to the avatar on each bind.
 */
package com.dalnebex.android.ui.chat.adapter;

import android.content.Intent;
import android.view.View;

import com.dalnebex.android.bean.investment.Publisher;
import com.dalnebex.android.ui.namecard.SuperNameCardActivity;

class OpenCardClickListener implements View.OnClickListener {

	final NoticeAdapter adapter;
	
	private final Publisher publisher;

	OpenCardClickListener(NoticeAdapter adapter, Publisher publisher) {
		
		this.adapter = adapter;
		this.publisher = publisher;
	}
	
	@Override
	public void onClick(View v) {
		
		Intent intent = new Intent(adapter.context, SuperNameCardActivity.class);
		intent.putExtra(".visited_accountId",publisher.getAccountId());
		adapter.context.startActivity(intent);

	}

}
