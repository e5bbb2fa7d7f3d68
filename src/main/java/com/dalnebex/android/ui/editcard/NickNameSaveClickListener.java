/*
 * Checks the nickname field on save. Empty text refocuses the field and shows an inline error;
 * anything else is sent with UpdateNickNameTask. The text is not trimmed, so input made only of
 * spaces passes the check.
 */
package com.dalnebex.android.ui.editcard;

import android.view.View;

import com.dalnebex.android.R;

class NickNameSaveClickListener implements View.OnClickListener {
	final EditNickNameActivity activity;
	NickNameSaveClickListener(EditNickNameActivity activity){
		this.activity=activity;
	}
	@Override
	public void onClick(View v) {
		String nickName=activity.nickNameInput.getText().toString();
		if(nickName.length()==0){
			activity.nickNameInput.requestFocus();
			activity.nickNameInput.setError(activity.getString(R.string.msg_nickname_not_null, activity.getString(R.string.career_short_nickname)));
		}else{
			new UpdateNickNameTask(activity,nickName).execute();
		}
	}
}
