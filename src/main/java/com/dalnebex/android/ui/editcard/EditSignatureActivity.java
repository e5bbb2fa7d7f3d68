/*
 * Screen for editing the user's signature, filled from the signatureContext intent extra. A text
 * watcher made together with the activity is attached to the edit field, and the save button gets
 * its own listener. The cached card info for the current account is read into bizCardInfo when the
 * views are set up.
 */
package com.dalnebex.android.ui.editcard;

import android.os.Bundle;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.common.lib.util.CacheUtils;
import com.common.lib.util.StringUtils;
import com.dalnebex.android.R;
import com.dalnebex.android.bean.BizCardInfo;
import com.dalnebex.android.session.UserSession;
import com.dalnebex.android.ui.BaseTitleActivity;

public class EditSignatureActivity extends BaseTitleActivity {

	BizCardInfo bizCardInfo;
	EditText signatureEdit;
	TextWatcher textWatcher;
	TextView countView;
	private Button saveButton;
	private String signature;


	public EditSignatureActivity()
	{
		// The watcher is created before onCreate runs, so it exists when initViews attaches it to
		// the field.
		textWatcher = new SignatureTextWatcher(this);
	}

	private void initViews() {
		signatureEdit = (EditText) findViewById(R.id.signature_context);
		signatureEdit.addTextChangedListener(textWatcher);
		saveButton = (Button) findViewById(R.id.signature_confirm);
		countView = (TextView) findViewById(R.id.count);
		saveButton.setOnClickListener(new SignatureSaveClickListener(this));
		// Reads the per-account cache key local_bizCardInfo_ plus the account id; the result is
		// null when nothing is cached.
		bizCardInfo = (BizCardInfo) CacheUtils.readObject(this, "local_bizCardInfo_" + UserSession.getAccountId(this));

		// An empty or missing extra leaves the field as the layout defines it.
		if (StringUtils.isNotEmpty(signature)) {
			signatureEdit.setText(signature);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_signature_edit);
		setTitle(R.string.my_signature);

		// Read before initViews, which uses it to fill the field.
		signature = getIntent().getStringExtra("signatureContext");
		initViews();
	}
}
