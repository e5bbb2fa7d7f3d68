/*
 * Screen for editing the mailing address and postal code. It fills both fields from the base user
 * info in the cached card info for the current account, when that exists, and leaves saving to its
 * save listener.
 */
package com.dalnebex.android.ui.editcard;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import com.common.lib.util.CacheUtils;
import com.dalnebex.android.R;
import com.dalnebex.android.bean.BaseUserInfo;
import com.dalnebex.android.bean.BizCardInfo;
import com.dalnebex.android.session.UserSession;
import com.dalnebex.android.ui.BaseTitleActivity;

public class EditYoujiAddrActivity extends BaseTitleActivity {

	BizCardInfo bizCardInfo;
	EditText addressEdit;
	EditText postCodeEdit;
	private Button saveButton;


	private void initViews() {
		addressEdit = (EditText) findViewById(R.id.youji_addr);
		saveButton = (Button) findViewById(R.id.youji_addr_confirm);
		postCodeEdit = (EditText) findViewById(R.id.postcode);

		// The listener is attached before the cache is read, so it can fire even while bizCardInfo
		// is still null.
		saveButton.setOnClickListener(new YoujiAddrSaveClickListener(this));

		String acctId = UserSession.getAccountId(this);
		bizCardInfo = (BizCardInfo) CacheUtils.readObject(EditYoujiAddrActivity.this,
				"local_bizCardInfo_" + acctId);
		// With no cached card info or no base user info, both fields stay empty.
		if (bizCardInfo != null) {
			BaseUserInfo baseUserInfo = bizCardInfo.getBaseUserInfo();
			if (baseUserInfo != null) {
				String editYoujiAddr = baseUserInfo.getMailAddr();
				String postcode = baseUserInfo.getPostCode();

				addressEdit.setText(editYoujiAddr);
				postCodeEdit.setText(postcode);
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edit_youji_addr);
		setTitle(R.string.youji_addr);
		initViews();
	}
}
