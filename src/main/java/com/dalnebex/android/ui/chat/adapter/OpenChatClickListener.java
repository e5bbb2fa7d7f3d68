package com.dalnebex.android.ui.chat.adapter;

import android.content.Intent;
import android.view.View;

import com.dalnebex.android.bean.investment.Publisher;
import com.dalnebex.android.ui.chat.ChatActivity;
import com.common.lib.util.StringUtils;

class OpenChatClickListener implements View.OnClickListener {

	final NoticeAdapter adapter;
	
	private final Publisher publisher;
	
	OpenChatClickListener(NoticeAdapter adapter, Publisher publisher) {
		this.adapter = adapter;
		this.publisher = publisher;
	}
	
	@Override
	public void onClick(View v) {
		// Does nothing unless the publisher's group id passes the StringUtils.isNotEmpty check; otherwise
		// it opens that chat group.
		if(StringUtils.isNotEmpty(publisher.getGroupId())){
			Intent intent = new Intent(adapter.context, ChatActivity.class);
			intent.putExtra(".chatgroup_id", publisher.getGroupId());
			adapter.context.startActivity(intent);
		}

	}

}
