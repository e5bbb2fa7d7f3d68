/*
 * Shows the new-message notification switches, fills them from settings loaded by an asynchronous
 * task, and writes the checked states back to the local cache when the screen stops. Four check
 * boxes hold the flags, and the receive box also shows or hides the layout that holds the detail
 * options. Listeners are attached only after the loaded values are applied. They are detached
 * around code-driven flips, so those changes never reach them. On stop, the cache entry keyed by
 * "local_mysettings" plus the account id is rewritten, keeping the do-not-disturb value already
 * stored there.
 */
package com.dalnebex.android.ui.my;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.lib.util.CacheUtils;
import com.dalnebex.android.R;
import com.dalnebex.android.bean.MySettings;
import com.dalnebex.android.session.UserSession;
import com.dalnebex.android.ui.BaseTitleActivity;

/**
 * Activity - 消息提醒
 */
public class NewsSettingsActivity extends BaseTitleActivity {

	final String TAG4 = this.getClass().getSimpleName();

	CheckBox receiveMessageBox;
	CheckBox voiceBox;
	CheckBox vibrationBox;
	CheckBox commentNotifyBox;
	private TextView settingsLink;

	int receiveFlagCache = 0;
	int voiceFlagCache = 0;
	int vibrationFlagCache = 0;
	int commentFlagCache = 0;

	LinearLayout messageDetailLayout;

	/**
	 * The listener objects are created once per activity and reused, so registerListeners can
	 * reattach the same instances after each detach.
	 */
	CompoundButton.OnCheckedChangeListener receiveListener = new NewMessageNotifyListener(this);
	CompoundButton.OnCheckedChangeListener voiceListener = new VoiceNotifyListener(this);
	CompoundButton.OnCheckedChangeListener vibrationListener = new VibrationNotifyListener(this);
	View.OnClickListener linkClickListener = new OpenNoDisturbingClickListener(this);
	CompoundButton.OnCheckedChangeListener commentListener = new CommentNotifyListener(this);

	MySettings.NewMessageSettings settings;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.setContentView(R.layout.activity_news_settings);
		setTitle(R.string.title_new_message_settings);
		// 绑定视图
		bindViews();

		new LoadNewsSettingsTask(this).execute();
	}

	/**
	 * Flips a box's checked state with all four listeners detached, so the setChecked call here
	 * runs no check-change listener; a null box does nothing. Flipping the receive box also sets
	 * the detail layout to match, e.g. checked to unchecked hides it (GONE).
	 */
	void toggleBox(CheckBox box) {
		if (box != null) {
			unregisterListeners();
			if (box.isChecked()) {
				box.setChecked(false);
				if (box == receiveMessageBox) {
					messageDetailLayout.setVisibility(View.GONE);
				}
			} else {
				box.setChecked(true);
				if (box == receiveMessageBox) {
					messageDetailLayout.setVisibility(View.VISIBLE);
				}
			}
			registerListeners();
		}
	}

	/**
	 * Applies the loaded values first and registers listeners last, so setting the initial states
	 * does not trigger them. It does not store aSettings in the settings field, and onStop saves
	 * only when that field is non-null.
	 */
	void applySettings(MySettings.NewMessageSettings aSettings) {
		this.receiveMessageBox.setChecked(aSettings.isReceiveNewMessageFlag());
		if (aSettings.isReceiveNewMessageFlag()) {
			this.messageDetailLayout.setVisibility(View.VISIBLE);
		} else {
			this.messageDetailLayout.setVisibility(View.GONE);
		}
		this.voiceBox.setChecked(aSettings.isVoiceFlag());
		this.vibrationBox.setChecked(aSettings.isVibrationFlag());
		this.commentNotifyBox.setChecked(aSettings.isCommentNotifyFlag());
		registerListeners();
	}

	private void bindViews() {
		this.receiveMessageBox = (CheckBox) this.findViewById(R.id.enable_new_message);
		this.voiceBox = (CheckBox) this.findViewById(R.id.enable_voice);
		this.vibrationBox = (CheckBox) this.findViewById(R.id.enable_vibration);
		this.settingsLink = (TextView) this.findViewById(R.id.setting_nodisturbing_link);
		this.messageDetailLayout = (LinearLayout) this.findViewById(R.id.message_layout);
		this.commentNotifyBox = (CheckBox) this.findViewById(R.id.enable_comment);

		this.settingsLink.setOnClickListener(this.linkClickListener);
	}

	private void registerListeners() {
		this.receiveMessageBox.setOnCheckedChangeListener(this.receiveListener);
		this.voiceBox.setOnCheckedChangeListener(this.voiceListener);
		this.vibrationBox.setOnCheckedChangeListener(this.vibrationListener);
		this.commentNotifyBox.setOnCheckedChangeListener(this.commentListener);
	}

	private void unregisterListeners() {
		this.receiveMessageBox.setOnCheckedChangeListener(null);
		this.voiceBox.setOnCheckedChangeListener(null);
		this.vibrationBox.setOnCheckedChangeListener(null);
		this.commentNotifyBox.setOnCheckedChangeListener(null);
	}

	@Override
	protected void onStop() {
		super.onStop();
		if (settings != null) {
			// Read before overwriting: NoDisturbingActivity writes the do-not-disturb value under
			// this same key, so copying it from the cache keeps this save from replacing it with
			// the in-memory value. If nothing is cached, the in-memory value is kept.
			MySettings.NewMessageSettings cachedSettings = (MySettings.NewMessageSettings) CacheUtils.load(this, "local_mysettings" + UserSession.getAccountId(this));
			settings.setReceiveNewMessageFlag(receiveMessageBox.isChecked());
			settings.setVoiceFlag(voiceBox.isChecked());
			settings.setVibrationFlag(vibrationBox.isChecked());
			settings.setCommentNotifyFlag(commentNotifyBox.isChecked());
			if (cachedSettings != null) {
				settings.setDoNotDisturbFlag(cachedSettings.getDoNotDisturbFlag());
			}
			CacheUtils.save(this, settings, "local_mysettings" + UserSession.getAccountId(this));
		}
	}

}
