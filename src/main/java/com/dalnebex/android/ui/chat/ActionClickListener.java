/*
 * Handles taps on the group detail screen's action rows, chosen by view id. The name row opens
 * ChangeGroupChatNameActivity for a result. The clear-history button and the exit button each show
 * a dialog whose OK listener starts the matching background task, and whose cancel listener only
 * closes it. The dialog listeners receive this object and reach the activity through its activity
 * field.
 */
package com.dalnebex.android.ui.chat;

import android.content.Intent;
import android.view.View;

import com.dalnebex.android.R;
import com.dalnebex.android.view.AlertDialogBuilder;

class ActionClickListener implements View.OnClickListener  {

	/**
	 * The dialog listeners built below read this field to start their tasks.
	 */
	final GroupChatDetailActivity activity;
	ActionClickListener(GroupChatDetailActivity activity)
	{
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.chat_name_layout:
	        Intent intent = new Intent(activity, ChangeGroupChatNameActivity.class);
	        intent.putExtra(".chatgroup_id", activity.chatGroupId);
	        // Started for a result under request code 101, with the group id passed in the
	        // ".chatgroup_id" extra.
	        activity.startActivityForResult(intent, 101);
			break;
		case R.id.clear_history_button:
            AlertDialogBuilder builder = new AlertDialogBuilder(activity);
            builder.setMessage("是否清空聊天记录？");
            builder.setPositiveButton(android.R.string.ok,
                    new ClearHistoryConfirmListener(ActionClickListener.this));
            builder.setNegativeButton(android.R.string.cancel, new ClearHistoryCancelListener(ActionClickListener.this));
            builder.create().show();
			break;
		case R.id.exit_chat_button:
            AlertDialogBuilder builder1 = new AlertDialogBuilder(activity);
            builder1.setMessage("删除并退出后，将不再接收此群聊消息");
            builder1.setPositiveButton(android.R.string.ok,
                    new QuitGroupConfirmListener(ActionClickListener.this));
            builder1.setNegativeButton(android.R.string.cancel, new QuitCancelListener(ActionClickListener.this));
            builder1.create().show();
			break;
		default:
			break;
		}

	}
	
}
