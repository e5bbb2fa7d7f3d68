/*
 * Edits a seminar's name. The old name is pre-filled from the ".online_activity_name" extra, and
 * EditNameSubmitListener handles the submit.
 */
package com.dalnebex.android.ui.investment.seminar;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import com.dalnebex.android.R;
import com.dalnebex.android.ui.BaseTitleActivity;

public class Activity_SeminarEditName extends BaseTitleActivity {

	EditText nameEdit;
	private Button confirmButton;

	private void initViews() {
		nameEdit = (EditText) findViewById(R.id.et_live_name);
		confirmButton = (Button) findViewById(R.id.btn_submit_name);

		String oldDetailStr = getIntent().getStringExtra(".online_activity_name");

		nameEdit.setText(oldDetailStr);

		confirmButton.setOnClickListener(new EditNameSubmitListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initViews looks up its views.
		setContentView(R.layout.activity_seminar_edit_name);
		setTitle(R.string.activity_addlive_topic_title);
		initViews();
	}
}
