/*
 * Settings screen that inflates its layout and sets its title. It looks up its views and points
 * the account, password, phone, email, cache, about, feedback and privacy rows, the logout button
 * and the container at one shared SettingsClickListener. It also builds the upgrade prompt for a
 * given app version.
 */
package com.dalnebex.android.ui.my;

import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalnebex.android.R;
import com.dalnebex.android.bean.AppVersionList.AppVersion;
import com.dalnebex.android.ui.BaseTitleActivity;
import com.dalnebex.android.view.DialogBuilder;
import com.dalnebex.android.view.TipDialog;

public class SettingsActivity extends BaseTitleActivity {

	final String tag = this.getClass().getSimpleName();

	private TextView accountItem, passwordItem, phoneItem, emailItem, cacheItem,
			aboutItem, feedbackItem, privacyItem, versionText;
	private Button logoutButton;
	private LinearLayout container;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(2130903282);

		setTitle(2131035037);

		// The listener is created before findViews but attached only after it, because
		// setClickListeners dereferences the view fields that findViews fills.
		SettingsClickListener listener = new SettingsClickListener(this);
		findViews();
		setClickListeners(listener);
	}

	/**
	 * The first button goes to UpdateDownloadClickListener and the second to
	 * UpdateDialogClickListener, both for av. The title is formatted with av's version.
	 */
	public void showUpgradeDialog(AppVersion av) {
		DialogBuilder builder = TipDialog.newBuilder(this);
		builder.setTwelfthListener(new UpdateDownloadClickListener(this, av));
		builder.setThirteenthListener(new UpdateDialogClickListener(this, av));
		// The body text is av.getUpgradeContent() and both button labels come from string
		// resources; the built dialog is shown at once.
		builder.showMessageDialog(true, true,
				getString(2131034282, av.getVersion()),
				av.getUpgradeContent(),
				getString(2131034283),
				getString(2131034284)).show();
	}

	/**
	 * Must run after findViews; before that the fields are null and the first call throws a
	 * NullPointerException. versionText gets no listener.
	 */
	public void setClickListeners(SettingsClickListener listener) {
		accountItem.setOnClickListener(listener);
		passwordItem.setOnClickListener(listener);
		phoneItem.setOnClickListener(listener);
		emailItem.setOnClickListener(listener);
		cacheItem.setOnClickListener(listener);
		aboutItem.setOnClickListener(listener);
		feedbackItem.setOnClickListener(listener);
		privacyItem.setOnClickListener(listener);
		logoutButton.setOnClickListener(listener);
		container.setOnClickListener(listener);
	}

	/**
	 * Each cast must match the widget type in the layout set in onCreate, or a ClassCastException
	 * is thrown.
	 */
	public void findViews() {
		accountItem = (TextView) findViewById(R.id.account_item);
		passwordItem = (TextView) findViewById(R.id.password_item);
		phoneItem = (TextView) findViewById(R.id.phone_item);
		emailItem = (TextView) findViewById(R.id.email_item);
		cacheItem = (TextView) findViewById(R.id.cache_item);
		aboutItem = (TextView) findViewById(R.id.about_item);
		feedbackItem = (TextView) findViewById(R.id.feedback_item);
		privacyItem = (TextView) findViewById(R.id.privacy_item);
		logoutButton = (Button) findViewById(R.id.btn_logout);
		container = (LinearLayout) findViewById(R.id.container);
		versionText = (TextView) findViewById(R.id.version_text);
	}
}
