/*
 * Screen for renaming a chat group. onCreate reads the group id from the ".chatgroup_id" intent
 * extra. initViews then hooks the name field to GroupNameTextWatcher and the save button to
 * GroupNameSaveListener, and gives both of them this activity.
 */
package com.dalnebex.android.ui.chat;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import com.dalnebex.android.R;
import com.dalnebex.android.ui.BaseTitleActivity;

public class ChangeGroupChatNameActivity extends BaseTitleActivity {

	EditText nameEditText;
	Button confirmButton;
	String groupName;
	String chatGroupId;

	final String tag = getClass().getSimpleName();

	private void initViews() {
		nameEditText = (EditText) findViewById(R.id.et_groupname_changegroupname);
		confirmButton = (Button) findViewById(R.id.btn_save_groupname_changegroupname);

		nameEditText.addTextChangedListener(new GroupNameTextWatcher(this));
		confirmButton.setOnClickListener(new GroupNameSaveListener(this));
		// The save button starts disabled, so nothing can be saved until other code enables it.
		confirmButton.setEnabled(false);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_changegroupname);
		setTitle(R.string.tip_groupname);
		chatGroupId = getIntent().getStringExtra(".chatgroup_id");

		initViews();
	}
}
