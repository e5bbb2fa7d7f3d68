/*
 * Edits a seminar's detail text. The old text arrives in an intent extra and fills the edit box. A
 * counter shows the text length, and a watcher keeps it current. Submitting is handled by
 * EditContentSubmitListener.
 */
package com.dalnebex.android.ui.investment.seminar;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dalnebex.android.R;
import com.dalnebex.android.ui.BaseTitleActivity;

public class Activity_SeminarEditDetailContent extends BaseTitleActivity {

	EditText contentEdit;
	private Button confirmButton;
	TextView countText;

	private void initViews() {
		contentEdit = (EditText) findViewById(R.id.et_detail_content);
		confirmButton = (Button) findViewById(R.id.btn_submit_detail_content);

		// A missing extra gives null here, which leaves the edit box empty.
		String oldDetailStr = getIntent().getStringExtra(".online_activity_detail_str");

		contentEdit.setText(oldDetailStr);

		confirmButton.setOnClickListener(new EditContentSubmitListener(this));

		countText = (TextView) findViewById(R.id.txt_number);
		// The input_count string is formatted with the length of the pre-filled text.
		countText.setText(String.format(getString(R.string.input_count), contentEdit.length()));
		// The watcher is added after setText, so the counter above is set from the pre-filled
		// text directly.
		contentEdit.addTextChangedListener(new ContentTextWatcher(this));
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initViews, which looks up views in it.
		setContentView(R.layout.activity_seminar_edit_detail_content);
		setTitle(R.string.edit_online_activity_title);
		initViews();
	}
}
