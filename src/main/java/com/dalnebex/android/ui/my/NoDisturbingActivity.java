/*
 * Lets the user pick one of three do-not-disturb modes, held as the integer doNotDisturbFlag (0, 1
 * or 2). On stop it saves the mode together with the rest of the message settings under the
 * per-account cache key that NewsSettingsActivity also uses.
 */
package com.dalnebex.android.ui.my;

import android.os.Bundle;
import android.widget.RadioGroup;

import com.common.lib.util.CacheUtils;
import com.dalnebex.android.R;
import com.dalnebex.android.bean.MySettings;
import com.dalnebex.android.session.UserSession;
import com.dalnebex.android.ui.BaseTitleActivity;

/**
 * Activity - 免打扰选择
 */
public class NoDisturbingActivity extends BaseTitleActivity {

	final String TAG5 = this.getClass().getSimpleName();

	int doNotDisturbFlag = 0;

	int settingsCache;

	MySettings.NewMessageSettings settings;

	RadioGroup.OnCheckedChangeListener radioListener = new DoNotDisturbModeListener(this);
	RadioGroup radioGroup;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.setContentView(R.layout.activity_no_disturbing);
		setTitle(R.string.title_nodisturbing_settings);
		// 绑定视图
		bindViews();

	}

	/**
	 * Maps the flag to its radio button: 0, 1 and 2 each select one option, and any other value
	 * leaves the group's selection unchanged.
	 */
	void selectOption(int flag) {
		switch (flag) {
		case 0:
			radioGroup.check(R.id.setting_no_use);
			break;
		case 1:
			radioGroup.check(R.id.setting_form_six);
			break;
		case 2:
			radioGroup.check(R.id.setting_form_eight);
			break;
		}
	}

	private void bindViews() {
		radioGroup = (RadioGroup) this.findViewById(R.id.setting_nodisturbing_group);

		// The cached value is shown at once, before the loading task runs; with no cache entry the
		// default 0 is selected.
		MySettings.NewMessageSettings cachedSettings = (MySettings.NewMessageSettings) CacheUtils.load(this, "local_mysettings" + UserSession.getAccountId(this));
		if (cachedSettings != null) {
			doNotDisturbFlag = cachedSettings.getDoNotDisturbFlag();
		}
		selectOption(doNotDisturbFlag);

		new LoadNoDisturbingSettingsTask(this).execute();
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Nothing is written until the settings object has been set, so leaving the screen before
		// then stores no selection.
		if (settings != null) {
			settings.setDoNotDisturbFlag(doNotDisturbFlag);
			CacheUtils.save(this, settings, "local_mysettings"  + UserSession.getAccountId(this));
		}
	}

}
