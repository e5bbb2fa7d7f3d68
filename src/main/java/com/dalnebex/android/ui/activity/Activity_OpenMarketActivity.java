/*
 * Collects an open-market activity name in marketEdit; the confirm button's
 * OpenMarketConfirmListener receives this activity to handle the text.
 * ActivityReleaseChuangjianActivity launches this screen with REQUEST_OPEN_MARKET and reads the
 * "OpenMarket" extra from its result.
 */
package com.dalnebex.android.ui.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import com.dalnebex.android.R;
import com.dalnebex.android.ui.BaseTitleActivity;

@Deprecated
public class Activity_OpenMarketActivity extends BaseTitleActivity
{
	EditText marketEdit;
	private Button confirmButton;
	/**
	 * The caller compares result codes against this value, so it must stay distinct from that
	 * screen's own request codes.
	 */
	public static int REQUEST_OPEN_MARKET = 888;
	
	private void bindViews() {
		marketEdit =
				(EditText) findViewById(R.id.edit_open_market);
		confirmButton =
				(Button) findViewById(2131231697);
		confirmButton.setOnClickListener(new OpenMarketConfirmListener(this));
	}

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.view_tab_open_market);
		setTitleText("公开市场活动");
		bindViews();
	}
}
